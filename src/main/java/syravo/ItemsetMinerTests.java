/*
 * Checks an ItemsetMiner implementation, produced from a BooleanDatabase by the builder function
 * given to the constructor, against databases whose frequent itemsets are known. testExtract first
 * runs the miner on SingletonDatabases, where every transaction is identical so each non-empty
 * subset of that transaction has frequency 1, then on the ExampleDatabaseItemsets database at two
 * thresholds with expected result sets. The check method compares extracted and expected sets in
 * both directions, and the describe overloads print the database and threshold whenever a check
 * fails. Results are returned as booleans, and through short-circuit evaluation the first failure
 * skips all later checks.
 */
package syravo;

import datamining.BooleanDatabase;
import datamining.Itemset;
import datamining.ItemsetMiner;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

import modelling.BooleanVariable;

/**
 * Tests for ItemsetMiner implementations.
 */
public class ItemsetMinerTests {
    
    /**
     * Tested builder.
     */
    protected Function<BooleanDatabase,ItemsetMiner> builder;
    
    /**
     * Constructor with Function that implements builder of tested ItemsetMiner.
     */
    public ItemsetMinerTests(Function<BooleanDatabase,ItemsetMiner> builder) {
        // The stored function is applied once per database under test to obtain the miner for that
        // database.
        this.builder = builder;
    }
    
    /***************************************************************************
     * extract.
     **************************************************************************/
    
    public boolean testExtract() {
        boolean res = true;
        // Item counts run from 0 to 9 and repeat counts from 1 to 9; starting j at 1 keeps every
        // database non-empty, which testExtractOnSingletonDatabase needs in order to read its
        // first transaction.
        for(int i = 0; i < 10; i++) {
            for(int j = 1; j < 10; j++) {
                SingletonDatabases db = new SingletonDatabases(i,j);
                // Because res is combined with &&, once a check fails the remaining calls are not
                // evaluated.
                res = res && testExtractOnSingletonDatabase(db.onlyEmptyTransaction());
                res = res && testExtractOnSingletonDatabase(db.onlyHalfTransaction());
                res = res && testExtractOnSingletonDatabase(db.onlyCompleteTransaction());
            }
        }
        //Example
        res = res && testExtract(ExampleDatabaseItemsets.getDatabase(),0.5f,ExampleDatabaseItemsets.FREQUENT_ONE_HALF);
        // 0.33333334f is one third as a float, matching the expected set FREQUENT_ONE_THIRD.
        res = res && testExtract(ExampleDatabaseItemsets.getDatabase(),0.33333334f,ExampleDatabaseItemsets.FREQUENT_ONE_THIRD);
        return res;
    }
    
    private boolean testExtractOnSingletonDatabase(BooleanDatabase db) {
        // All transactions are the same set, so the first one holds exactly the items present in
        // every transaction.
        Set<BooleanVariable> frequentItems = db.getTransactions().get(0);
        ItemsetMiner miner = builder.apply(db);
        // Thresholds run from 0.1 to 1.0; since every itemset inside the shared transaction has
        // frequency 1, the expected result is the same at each threshold.
        for(int tenths = 1; tenths <= 10; tenths++) {
            float f = tenths / 10f;
            Set<Itemset> extracted = miner.extract(f);
            //Check number of different itemsets extracted
            int nbFound = extracted.size();
            // Every non-empty subset of the transaction is frequent: for onlyHalfTransaction with
            // 5 items the transaction is {I0, I2, I4}, giving 2^3 - 1 = 7 itemsets, while an empty
            // transaction gives 0.
            int nbExpected = (1 << frequentItems.size()) - 1; //Minus empty set
            if(nbFound != nbExpected) {
                System.out.println("Miner " + miner + " extracted " + nbFound + " itemsets, expected " + nbExpected);
                describe(db,f);
                return false;
            }
            //Check that each itemset, is frequent && correctly computed
            for(Itemset itemset : extracted) {
                //Check non-empty
                if(itemset.getItems().isEmpty()) {
                    System.out.println("Miner " + miner + " extracted (unwanted) empty itemset");
                    return false;
                }
                //Frequent
                if(!frequentItems.containsAll(itemset.getItems())) {
                    System.out.println("Miner " + miner + " extracted " + itemset + " while it was not frequent");
                    describe(db,f);
                    return false;
                }
                //Correctly computed frequency
                if(itemset.getFrequency() != 1) {
                    System.out.print("Miner " + miner + " computed frequency " + itemset.getFrequency());
                    System.out.println(" for itemset " + itemset.getItems() + ", expected 1.0");
                    describe(db,f);
                    return false;
                }
            }
        }
        return true;
    }
    
    /***************************************************************************
     * test more generally extract method.
     **************************************************************************/
    
    /**
     * Do check on a given database with a given minFrequency setting.
     */
    private boolean testExtract(BooleanDatabase database,
                                float minFrequency,
                                Set<Itemset> expectedItemsets) {
        ItemsetMiner miner = builder.apply(database);
        Set<Itemset> itemsets = miner.extract(minFrequency);
        // The miner is passed along so failure messages can name it.
        return check(miner,database,itemsets,minFrequency,expectedItemsets);
    }
    
    /**
     * Check that extracted itemsets by an ItemsetMiner are the same
     * as expected itemsets.
     * The method prints errors on the standard output stream, and describes the
     * given minFrequency and BooleanDatabase.
     */
    public static boolean check(ItemsetMiner miner,
                                BooleanDatabase database,
                                Set<Itemset> extractedItemsets,
                                float minFrequency,
                                Set<Itemset> expectedItemsets) {
        //Check same number of itemsets
        int nbExtracted = extractedItemsets.size();
        int nbExpected = expectedItemsets.size();
        // Comparing sizes first lets the two loops below establish set equality, since each loop
        // only checks membership in one direction.
        if(nbExtracted != nbExpected) {
            System.out.print("Miner " + miner + " extracted " + nbExtracted);
            System.out.print(" itemsets instead of " + nbExpected);
            describe(database,minFrequency);
            return false;
        }
        //Check all extracted itemsets are in expected itemsets
        for(Itemset extracted : extractedItemsets) {
            // Itemsets are matched by their item sets alone and then by frequency, so equality of
            // Itemset objects is not relied on.
            boolean found = false;
            for(Itemset expected : expectedItemsets) {
                if(expected.getItems().equals(extracted.getItems())) {
                    float extractedFreq = extracted.getFrequency();
                    float expectedFreq = expected.getFrequency();
                    // Frequencies are compared with ==, so the extracted value must equal the
                    // expected float exactly.
                    if(expectedFreq == extractedFreq) {
                        found = true;
                    } else {
                        System.out.print("Miner " + miner + " extracted ");
                        System.out.print(extracted);
                        System.out.println(" with frequency " + extractedFreq
                                                          + " instead of " + expectedFreq);
                        describe(database,minFrequency);
                        return false;
                    }
                }
            }
            if(!found) {
                System.out.println("Miner " + miner + " extracted " + extracted + " while it was not frequent");
                describe(database,minFrequency);
                return false;
            }
        }
        //Check that each expected itemset is extracted
        for(Itemset expected : expectedItemsets) {
            boolean found = false;
            for(Itemset extracted : extractedItemsets) {
                if(expected.getItems().equals(extracted.getItems())) {
                    if(expected.getFrequency() == extracted.getFrequency()) {
                        found = true;
                    } else {
                        System.out.print("Miner " + miner + " extracted ");
                        System.out.print(extracted + " with frequency ");
                        System.out.println(extracted.getFrequency() + " instead of " + expected.getFrequency());
                        describe(database,minFrequency);
                        return false;
                    }
                }
            }
            if(!found) {
                System.out.println("Miner " + miner + " did not extract " + expected);
                describe(database,minFrequency);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Prints the item set and then each transaction on its own indented line, to help diagnose a
     * failed check.
     */
    public static void describe(BooleanDatabase db) {
        //Database
        System.out.print("  database was over items ");
        System.out.print(db.getItems()+ " with ");
        if(db.getTransactions().isEmpty()) {
            System.out.println("no transaction");
        } else {
            System.out.println("transactions:");
            for(Set<BooleanVariable> transaction : db.getTransactions()) {
                System.out.println("  " + transaction);
            }
        }
    }
    
    /**
     * Adds the threshold that was used to the database description.
     */
    public static void describe(BooleanDatabase db, float minFrequency) {
        describe(db);
        System.out.println("  minFrequency was " + minFrequency);
    }
    
}

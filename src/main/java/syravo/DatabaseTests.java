package syravo;

import datamining.BooleanDatabase;
import datamining.Database;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.BooleanVariable;
import modelling.Variable;

import testutil.Util;

/**
 * Test database-related methods and constructors.
 */
public class DatabaseTests {
    
    /**
     * Fixtures shared by every test. A and B are BooleanVariable instances, C has the two-value
     * domain {0, 1} and D {value1, value2}, so the tests can tell a Boolean domain apart from any
     * other domain of size 2.
     */
    private static final BooleanVariable A = new BooleanVariable("A");
    private static final BooleanVariable B = new BooleanVariable("B");
    private static final Variable C = new Variable("C", new HashSet<>(Arrays.asList(0, 1)));
    private static final Variable D = new Variable("D", new HashSet<>(Arrays.asList("value1", "value2")));
    private static final Variable E = new Variable("E", new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)));
    private static final Variable F = new Variable("F", new HashSet<>(Arrays.asList("value1", "value2", "value3")));
    /**
     * Item counts expected from itemTable for all six variables: 1 (A) + 1 (B) + 2 (C) + 2 (D) + 5
     * (E) + 3 (F) = 14 distinct items.
     */
    private static final Set<Variable> ALL_VARIABLES = new HashSet<>(Arrays.asList(A, B, C, D, E, F));
    
    /***************************************************************************
     * Test itemTable.
     **************************************************************************/
    
    public static boolean testItemTable() {
        Util.log("DatabaseTests", "testItemTable");
        boolean passed = true;
        //Try on empty set of variables
        passed = passed && testItemTable(Collections.emptySet());
        //Try on one boolean variable
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(A)));
        //Test on one variable of domain size 2 (Boolean variable, not detected as)
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(C)));
        //Test on one variable of domain size 5
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(E)));
        //Try compiling one item table on two boolean variables
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(A, B)));
        //Try compiling one item table on two nonboolean variables of domain size 2
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(C, D)));
        //Try compiling an item table on several variables
        passed = passed && testItemTable(new HashSet<>(Arrays.asList(E, F)));
        //Try compiling an item table on several variables
        passed = passed && testItemTable(new HashSet<>(ALL_VARIABLES));
        //Return
        return Util.result(passed);
    }
    
    /**
     * For given variables, checks that method itemTable return a correct
     * mapping (ie. containing the rigth number of maps, for each of the
     * rights sizes, using different Boolean variables for each couple
     * variable/value).
     */
    public static boolean testItemTable(Set<Variable> variables) {
        // Variables are treated as Boolean by their domain being exactly {true, false}, not by
        // their type. C, with domain {0, 1}, therefore goes through the nonboolean branch.
        Set<Object> booleanDomain = new HashSet<>(Arrays.asList(true, false));
        Database db = new Database(variables);
        // The table is assumed to have an entry for every variable in the set, since table.get(v)
        // is dereferenced without a check.
        Map<Variable,Map<Object,BooleanVariable>> table = db.itemTable();
        int nbExpected = 0;
        //Count expected number of Boolean variables used, and check for each
        //variable that the rights values are mapped
        Set<BooleanVariable> allItems = new HashSet<>();
        for(Variable v : variables) {
            Map<Object,BooleanVariable> hashMap = table.get(v);
            if(v.getDomain().equals(booleanDomain)) {
                // A Boolean-domain variable must map true to an item and map false to no item, so
                // it costs exactly one item.
                if((hashMap.get(true) == null) || (hashMap.get(false) != null)) {
                    System.out.print("Incorrect table computed by itemTable ");
                    System.out.print("for Boolean variable ");
                    System.out.println(v + ": " + hashMap);
                    return false;
                }
                nbExpected++;
                allItems.add(hashMap.get(true));
            } else {
                for(Object value : v.getDomain()) {
                    if(hashMap.get(value) == null) {
                        System.out.print("Value " + value
                                                + " of nonboolean variable " + v);
                        System.out.print(" with domain " + v.getDomain());
                        System.out.println(" is not mapped in " + hashMap
                                                       + " computed by itemTable");
                        return false;
                    }
                }
                // Collecting the values into a set collapses two domain values that share one
                // item. The count then falls below the domain size, e.g. E gives 5 only if all
                // five values get distinct items.
                Set<BooleanVariable> localItems = new HashSet<>(hashMap.values());
                int nbDifferentVariablesComputed = localItems.size();
                int nbDifferentVariablesExpected = v.getDomain().size();
                if(nbDifferentVariablesComputed
                                            !=
                   nbDifferentVariablesExpected) {
                   System.out.print("Expected " + nbDifferentVariablesExpected
                                       + " different variables in itemTable");
                   System.out.print(" for nonboolean variable " + v
                                        + " with domain " + v.getDomain());
                   System.out.println(", found " + hashMap);
                   return false;
                }
                nbExpected += nbDifferentVariablesExpected;
                allItems.addAll(hashMap.values());
            }
        }
        // Item reuse across different variables is caught only here. Each variable passing its own
        // check is not enough if, say, C=0 and D=value1 share one item.
        if(allItems.size() != nbExpected) {
            System.out.print("itemTable must have mapped different couples ");
            System.out.print("variable/value to the same Boolean variable: ");
            System.out.println(table);
            return false;
        }
        return true;
    }
    
    /***************************************************************************
     * test propositionalize.
     **************************************************************************/
    
    public static boolean testPropositionalize() {
        Util.log("DatabaseTests", "testPropositionalize");
        boolean passed = true;
        //Try on empty database over empty set of variables
        Database empty = new Database(Collections.emptySet());
        passed = passed && testPropositionalize(empty);
        //Try on empty database over all variables
        empty = new Database(ALL_VARIABLES);
        passed = passed && testPropositionalize(empty);
        //Try on database with one instance over all variables
        Database oneItem = new Database(ALL_VARIABLES);
        // An instance gives a value to every variable in ALL_VARIABLES, so each lookup in the
        // table finds an entry.
        oneItem.add(getInstance1());
        passed = passed && testPropositionalize(oneItem);
        //Try database with two times the same instance over all variables
        Database twoSameItems = new Database(ALL_VARIABLES);
        twoSameItems.add(getInstance1());
        twoSameItems.add(getInstance1());
        passed = passed && testPropositionalize(twoSameItems);
        //Try database with two different instances over all variables
        Database twoDifferentItems = new Database(ALL_VARIABLES);
        twoDifferentItems.add(getInstance1());
        // Instance 1 is added twice so the same database checks an occurrence count of 2 next to a
        // count of 1.
        twoDifferentItems.add(getInstance1());
        twoDifferentItems.add(getInstance2());
        passed = passed && testPropositionalize(twoDifferentItems);
        //Try database with more different instances over all variables
        Database manyItems = new Database(ALL_VARIABLES);
        manyItems.add(getInstance1());
        manyItems.add(getInstance1());
        manyItems.add(getInstance2());
        manyItems.add(getInstance1());
        passed = passed && testPropositionalize(manyItems);
        //Return
        return Util.result(passed);
    }
    
    private static Map<Variable,Object> getInstance1() {
        Map<Variable,Object> map = new HashMap<>();
        map.put(A, true);
        map.put(B, false);
        map.put(C, 0);
        map.put(D, "value1");
        map.put(E, 4);
        map.put(F, "value2");
        return map;
    }
    
    private static Map<Variable,Object> getInstance2() {
        Map<Variable,Object> map = new HashMap<>();
        map.put(A, true);
        map.put(B, false);
        map.put(C, 1);
        // value0 is not in D's domain {value1, value2}. The expected transaction gets no item for
        // D unless itemTable maps that value.
        map.put(D, "value0");
        map.put(E, 4);
        map.put(F, "value2");
        return map;
    }
        
    public static boolean testPropositionalize(Database database) {
        //Check that correct set of items have been computed by propositionalize
        Map<Variable,Map<Object,BooleanVariable>> table = database.itemTable();
        BooleanDatabase boolDatabase = database.propositionalize();
        Set<BooleanVariable> booleanItems = boolDatabase.getItems();
        Set<BooleanVariable> rightBooleanItems = new HashSet<>();
        for(Map<Object,BooleanVariable> m : table.values()) {
            rightBooleanItems.addAll(m.values());
        }
        // A value stored as mapping to null is not an item, so it must not be expected among the
        // Boolean database's items.
        rightBooleanItems.remove(null);
        // The item set must equal all items of itemTable even when there are no instances, so the
        // items do not depend on which values actually occur.
        if(!rightBooleanItems.equals(booleanItems)) {
            System.out.print("propositionalize computed database on wrong set");
            System.out.print(" of Boolean variables: " + booleanItems);
            System.out.print(" instead of " + rightBooleanItems);
            System.out.println(" given itemTable " + table);
            return false;
        }
        //Check the number of transactions, which must be same as number of
        //instances
        int nbTransact = boolDatabase.getTransactions().size();
        int nbOfInstances = database.getInstances().size();
        if(nbOfInstances != nbTransact) {
            System.out.print("propositionalize computed database with wrong");
            System.out.print(" number of transactions: ");
            System.out.println(nbTransact + " instead of " + nbOfInstances);
            describe(database, boolDatabase);
            return false;
        }
        //Check that for each instance of initial database, the correct number
        //of transactions that corresponds is in transformed database
        boolean passed = true;
        // Duplicates are checked once per copy; each check counts all copies at once, so the
        // result is the same each time.
        for(Map<Variable,Object> instance : database.getInstances()) {
            passed = passed &&
                     testPropositionalize(database,table,boolDatabase,instance);
        }
        return passed;
    }
    
    /**
     * For initial database of type Database and corresponding BooleanDatabase
     * computed, with corresponding table computed by itemTable, checks that the
     * right number of occurrences of an instance of initial database transformed
     * into transaction are correctly found in database.
     */
    public static boolean testPropositionalize(Database database,
                              Map<Variable,Map<Object,BooleanVariable>> table,
                                        BooleanDatabase boolDatabase,
                                        Map<Variable,Object> instance) {
        //Construct the set of items that is represented by instance
        Set<BooleanVariable> res = new HashSet<>();
        for(Map.Entry<Variable,Object> entry : instance.entrySet()) {
            // Null here is the false value of a Boolean-domain variable, or any value with no
            // item, and adds nothing to the expected transaction.
            BooleanVariable booleanVar = table.get(entry.getKey()).get(entry.getValue());
            if(booleanVar != null) {
                res.add(booleanVar);
            }
        }
        //Count number of times instance occurs in initial list of instances
        int nbOccurrencesExpected = 0;
        for(Map<Variable,Object> currentInstance : database.getInstances()) {
            // Map equality compares variable/value pairs, so two instances built separately with
            // the same values count as the same instance.
            if(instance.equals(currentInstance)) {
                nbOccurrencesExpected++;
            }
        }
        //Check number of transactions equal to res in resulting database
        int nbOccurrencesFound = 0;
        for(Set<BooleanVariable> transaction : boolDatabase.getTransactions()) {
            // Set equality demands the exact items. A transaction with one extra or missing item
            // does not count as an occurrence.
            if(res.equals(transaction)) {
                nbOccurrencesFound++;
            }
        }
        if(nbOccurrencesExpected != nbOccurrencesFound) {
            System.out.print("Found " + nbOccurrencesFound
                               + " occurrence(s) instead of ");
            System.out.print(nbOccurrencesExpected);
            System.out.println(" of the propositionalization " + res
                                                                 + " of " + instance);
            describe(database, boolDatabase);
            return false;
        }
        return true;
    }
    
    public static void describe(Database originalDatabase, BooleanDatabase booleanDatabase) {
        //Initial database
        System.out.print("  initial database was over variables ");
        System.out.print(originalDatabase.getVariables() + " with ");
        if(originalDatabase.getInstances().isEmpty()) {
            System.out.println("no instance");
        } else {
            System.out.println("instances:");
            for(Map<Variable,Object> instance : originalDatabase.getInstances()) {
                System.out.println("  " + instance);
            }
        }
        //Computed database
        System.out.print("  computed Boolean database is over items ");
        System.out.print(booleanDatabase.getItems() + " with ");
        if(booleanDatabase.getTransactions().isEmpty()) {
            System.out.println("no transaction");
        } else {
            System.out.println("transactions:");
            for(Set<BooleanVariable> transaction : booleanDatabase.getTransactions()) {
                System.out.println("  " + transaction);
            }
        }
    }
    
}

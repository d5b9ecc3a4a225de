/*
 * Tests the frequency method of AbstractItemsetMiner on two databases. The first is a
 * SingletonDatabases instance reduced by onlyHalfTransaction. The second is the
 * ExampleDatabaseItemsets database, checked on all 32 subsets of its five items. The helper wraps
 * each database in an anonymous miner whose extract throws, so only frequency is exercised. On a
 * mismatch it prints the item set and hands the database to ItemsetMinerTests.describe.
 */
package syravo;

import datamining.AbstractItemsetMiner;
import datamining.BooleanDatabase;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

import testutil.Util;

/**
 * Unit tests for the AbstractItemsetMiner class.
 */
public class AbstractItemsetMinerTests {


    public static boolean testFrequency() {
        Util.log("AbstractItemsetMinerTests", "testFrequency");

        boolean result = true;
        // The test expects the set of all items to have frequency 0, the items of the first
        // transaction to have frequency 1, and the empty set to have frequency 1.
        BooleanDatabase singletons = new SingletonDatabases(10, 5).onlyHalfTransaction();
        result = result && testFrequency(singletons, singletons.getItems(), 0);
        result = result && testFrequency(singletons, singletons.getTransactions().get(0), 1);
        result = result && testFrequency(singletons, Collections.<BooleanVariable>emptySet(), 1);
        
        // Every expected value below is the float of k/6: for example, 0.8333333F for {C} is 5/6
        // and 0.16666667F is 1/6. Adding items never raises the value: {A} is 4/6, {A,B} is 3/6
        // and {A,B,C} stays at 3/6.
        BooleanDatabase D = ExampleDatabaseItemsets.getDatabase();
        BooleanVariable A = ExampleDatabaseItemsets.A;
        BooleanVariable B = ExampleDatabaseItemsets.B;
        BooleanVariable C = ExampleDatabaseItemsets.C;
        // The local D already names the database, so the item D is held as D1.
        BooleanVariable D1 = ExampleDatabaseItemsets.D;
        BooleanVariable E = ExampleDatabaseItemsets.E;   
        // The empty item set is expected at 1, since every transaction contains it.
        result = result && testFrequency(D, new HashSet<BooleanVariable>(), 1);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A})), 0.6666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B})), 0.6666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {C})), 0.8333333F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {E})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B})), 0.5F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, C})), 0.6666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, C})), 0.6666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {C, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {C, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, C})), 0.50F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, C, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, C, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, C, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, C, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {C, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, C, D1})), 0.33333334F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, C, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, C, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {B, C, D1, E})), 0.16666667F);
        result = result && testFrequency(D, new HashSet<BooleanVariable>(Arrays.asList(new BooleanVariable[] {A, B, C, D1, E})), 0.16666667F);
        return Util.result(result);
    }

    private static boolean testFrequency(BooleanDatabase D,
                                         Set<BooleanVariable> items,
                                         float expected) {
        // The anonymous subclass only supplies extract, which throws. A frequency that depended on
        // extract would therefore fail loudly instead of passing by accident.
        AbstractItemsetMiner miner = new AbstractItemsetMiner(D) {
            @Override
            public Set<Itemset> extract(float minFreq) {
                throw new UnsupportedOperationException("Operation unsupported by Mock Object");
            }
        };
        float computed = miner.frequency(items);
        // The comparison is exact. This is why the expectations are written as the float values of
        // the sixths rather than as rounded decimals.
        if (computed == expected)
            return true;
        else {
            System.out.println("frequency() computed " + computed
                               + " instead of " + expected
                               + " for items " + items);
            // The database is described after the mismatch message, so a failure shows the
            // transactions that gave the wrong count.
            ItemsetMinerTests.describe(D);
            return false;
        }
    }
    

}

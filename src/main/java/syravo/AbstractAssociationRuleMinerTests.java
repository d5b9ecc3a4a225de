/*
 * Checks the static frequency and confidence methods of AbstractAssociationRuleMiner against a
 * fixed table of eight frequent itemsets over A, B and C. Each public test passes a fresh copy of
 * that table to a helper. The helper compares the computed float with the expected one by exact
 * equality and prints any mismatch. Results are chained with &&, so checks after the first failure
 * are skipped, and Util.result receives the combined outcome.
 */
package syravo;

import datamining.AbstractAssociationRuleMiner;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

import testutil.Util;

/**
 * Tests for the AbstractAssociationRuleMiner class.
 */
public class AbstractAssociationRuleMinerTests {

    public static final BooleanVariable A = new Item("A");
    public static final BooleanVariable B = new Item("B");
    public static final BooleanVariable C = new Item("C");

    /**
     * Frequencies are given directly rather than derived from transactions. They include the empty
     * itemset at 1, so any lookup of an empty item set has a defined answer.
     */
    private static final Set<Itemset> EXAMPLE_FREQUENT = new HashSet<>();
    static {
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(), 1));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {A})), 0.75F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {B})), 0.5F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {C})), 0.5F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {A, B})), 0.5F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {A, C})), 0.5F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {B, C})), 0.4F));
        EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(Arrays.asList(new BooleanVariable[] {A, B, C})), 0.33F));
    }
    
    /**
     * @return a copy of the example set of frequent itemsets
     *         (with varying frequencies) over the items A, B and C.
     */
    public static Set<Itemset> getExampleFrequent() {
        // A copy is returned, so a method that changes its argument cannot alter the shared static
        // table seen by later checks.
        return new HashSet<>(EXAMPLE_FREQUENT);
    }


    public static boolean testFrequency() {
        Util.log("AbstractAssociationRuleMinerTests", "testFrequency");

        // Short-circuiting && means each later check runs only while every earlier one has passed.
        boolean result = true;
        result = result && testFrequency(1, getExampleFrequent());
        result = result && testFrequency(0.75F, getExampleFrequent(), A);
        result = result && testFrequency(0.5F, getExampleFrequent(), B);
        result = result && testFrequency(0.5F, getExampleFrequent(), C);
        result = result && testFrequency(0.5F, getExampleFrequent(), A, B);
        result = result && testFrequency(0.5F, getExampleFrequent(), A, C);
        result = result && testFrequency(0.4F, getExampleFrequent(), B, C);
        result = result && testFrequency(0.33F, getExampleFrequent(), A, B, C);
        return Util.result(result);
    }

    public static boolean testFrequency(float expected,
                                        Set<Itemset> frequent,
                                        BooleanVariable... actualItems) {
        // The varargs become the item set, so a call with no items asks for the empty itemset,
        // whose expected frequency is 1.
        Set<BooleanVariable> items = new HashSet<>(Arrays.asList(actualItems));
        float computed = AbstractAssociationRuleMiner.frequency(items, frequent);
        // Floats are compared exactly. Each expected literal is therefore the exact float the
        // arithmetic yields, not a rounded decimal.
        if (computed == expected)
            return true;
        else {
            System.out.print("AbstractAssocationRuleMiner.frequency computed " + computed);
            System.out.print(" instead of " + expected + " for items " + items);
            System.out.println(" with resepct to " + frequent);
            return false;
        }
    }
    

    public static boolean testConfidence() {
        Util.log("AbstractAssociationRuleMinerTests", "testConfidence");

        boolean result = true;
        // Collections.emptySet and singleton are immutable. The helper wraps every set in a new
        // HashSet, so the miner gets mutable sets that are separate from these shared ones.
        Set<BooleanVariable> emptySet = Collections.emptySet();
        Set<BooleanVariable> singletonSetA = Collections.singleton(A);
        Set<BooleanVariable> singletonSetB = Collections.singleton(B);
        Set<BooleanVariable> singletonSetC = Collections.singleton(C);
        Set<BooleanVariable> setAB = new HashSet<>(Arrays.asList(new BooleanVariable[] {A, B}));
        Set<BooleanVariable> setAC = new HashSet<>(Arrays.asList(new BooleanVariable[] {A, C}));
        Set<BooleanVariable> setBC = new HashSet<>(Arrays.asList(new BooleanVariable[] {B, C}));
        Set<BooleanVariable> setABC = new HashSet<>(Arrays.asList(new BooleanVariable[] {A, B, C}));
        result = result && testConfidence(emptySet, emptySet,
                                          getExampleFrequent(), 1);
        result = result && testConfidence(emptySet, singletonSetA,
                                          getExampleFrequent(), 0.75F);
        result = result && testConfidence(emptySet, singletonSetB,
                                          getExampleFrequent(), 0.5F);
        result = result && testConfidence(emptySet, singletonSetC,
                                          getExampleFrequent(), 0.5F);
        result = result && testConfidence(emptySet, setAB,
                                          getExampleFrequent(), 0.5F);
        result = result && testConfidence(emptySet, setAC,
                                          getExampleFrequent(), 0.5F);
        result = result && testConfidence(emptySet, setBC,
                                          getExampleFrequent(), 0.4F);
        result = result && testConfidence(emptySet, setABC,
                                          getExampleFrequent(), 0.33F);
        // The expected confidences agree with freq(premise ∪ conclusion) / freq(premise) over the
        // table. For example, A -> B gives 0.5 / 0.75 = 0.6666667F, A -> BC gives 0.33 / 0.75 =
        // 0.44000003F, and BC -> A gives 0.33 / 0.4 = 0.82500005F.
        result = result && testConfidence(singletonSetA, singletonSetB,
                                          getExampleFrequent(), 0.6666667F);
        result = result && testConfidence(singletonSetA, singletonSetC,
                                          getExampleFrequent(), 0.6666667F);
        result = result && testConfidence(singletonSetA, setBC,
                                          getExampleFrequent(), 0.44000003F);
        result = result && testConfidence(singletonSetB, singletonSetA,
                                          getExampleFrequent(), 1);
        result = result && testConfidence(singletonSetB, singletonSetC,
                                          getExampleFrequent(), 0.8F);
        result = result && testConfidence(singletonSetB, setAC,
                                          getExampleFrequent(), 0.66F);
        result = result && testConfidence(singletonSetC, singletonSetA,
                                          getExampleFrequent(), 1);
        result = result && testConfidence(singletonSetC, singletonSetB,
                                          getExampleFrequent(), 0.8F);
        result = result && testConfidence(singletonSetC, setAB,
                                          getExampleFrequent(), 0.66F);
        result = result && testConfidence(setAB, singletonSetC,
                                          getExampleFrequent(), 0.66F);
        result = result && testConfidence(setAC, singletonSetB,
                                          getExampleFrequent(), 0.66F);
        result = result && testConfidence(setBC, singletonSetA,
                                          getExampleFrequent(), 0.82500005F);
        // ABC with an empty conclusion divides freq(ABC) by itself, 0.33 / 0.33, giving exactly 1.
        result = result && testConfidence(setABC, emptySet,
                                          getExampleFrequent(), 1);
        return Util.result(result);
    }

    public static boolean testConfidence(Set<BooleanVariable> premise,
                                         Set<BooleanVariable> conclusion,
                                         Set<Itemset> frequent,
                                         float expected) {
        // The premise and conclusion are copied into fresh HashSets, so the call cannot change the
        // caller's sets.
        float computed = AbstractAssociationRuleMiner.confidence(new HashSet<>(premise), new HashSet<>(conclusion), frequent);
        if (computed == expected)
            return true;
        else {
            System.out.print("AbstractAssocationRuleMiner.confidence computed " + computed);
            System.out.print(" instead of " + expected + " for premise " + premise);
            System.out.print(" and conclusion " + conclusion);
            System.out.println(" with resepct to " + frequent);
            return false;
        }
    }
}

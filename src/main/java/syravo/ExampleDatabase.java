/*
 * Holds the association rules expected from the six-transaction database of the parent class,
 * grouped into sets named by a minimum frequency and a minimum confidence. Each looser set copies
 * tighter ones and adds only the rules that newly pass, so the static blocks depend on running in
 * the order written, which Java guarantees. The two floats of each rule match the share of
 * transactions holding both sides, then that share divided by the share holding the left side.
 */
package syravo;

import datamining.AssociationRule;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * Example database with the expected frequent and confident association rules.
 */
public class ExampleDatabase extends ExampleDatabaseItemsets {
    
    /**
     * Rules with frequency at least 2/3 and confidence 1. A occurs in four transactions, each also
     * holding C, so A to C gets 4/6 and 4/4; B to C works out the same.
     */
    public static final Set<AssociationRule> CONFIDENT_TWO_THIRD_ONE = new HashSet<>();
    static {
        CONFIDENT_TWO_THIRD_ONE.add(new AssociationRule(Collections.singleton(A), Collections.singleton(C), 0.6666667f, 1.0f));
        CONFIDENT_TWO_THIRD_ONE.add(new AssociationRule(Collections.singleton(B), Collections.singleton(C), 0.6666667f, 1.0f));
    }
    
    public static final Set<AssociationRule> CONFIDENT_TWO_THIRD_TWO_THIRD = new HashSet<>();
    static {
        CONFIDENT_TWO_THIRD_TWO_THIRD.addAll(CONFIDENT_TWO_THIRD_ONE);
        // C occurs in five transactions and with A in four, so the confidence is 4/5.
        CONFIDENT_TWO_THIRD_TWO_THIRD.add(new AssociationRule(Collections.singleton(C), Collections.singleton(A), 0.6666667f, 0.8000001f));
        CONFIDENT_TWO_THIRD_TWO_THIRD.add(new AssociationRule(Collections.singleton(C), Collections.singleton(B), 0.6666667f, 0.8000001f));
    }
    
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_ONE = new HashSet<>();
    static {
        CONFIDENT_ONE_HALF_ONE.addAll(CONFIDENT_TWO_THIRD_ONE);
        // {A, B} occurs in three of six transactions, each with C, giving frequency 1/2 and
        // confidence 1.
        CONFIDENT_ONE_HALF_ONE.add(new AssociationRule(new HashSet<>(Arrays.asList(A, B)), Collections.singleton(C), 0.5f, 1.0f));
    }
    
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_TWO_THIRD = new HashSet<>();
    static {
        CONFIDENT_ONE_HALF_TWO_THIRD.addAll(CONFIDENT_ONE_HALF_ONE);
        CONFIDENT_ONE_HALF_TWO_THIRD.addAll(CONFIDENT_TWO_THIRD_TWO_THIRD);
        // Three of the four transactions holding A also hold B, so the confidence is 0.75, which
        // passes 2/3 but not 1.
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(A), Collections.singleton(B), 0.5f, 0.75f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(B), Collections.singleton(A), 0.5f, 0.75f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(new HashSet<>(Arrays.asList(A, C)), Collections.singleton(B), 0.5f, 0.75f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(new HashSet<>(Arrays.asList(B, C)), Collections.singleton(A), 0.5f, 0.75f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(A), new HashSet<>(Arrays.asList(B, C)), 0.5f, 0.75f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(B), new HashSet<>(Arrays.asList(A, C)), 0.5f, 0.75f));
    }
    
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_ZERO = new HashSet<>();
    static {
        CONFIDENT_ONE_HALF_ZERO.addAll(CONFIDENT_ONE_HALF_TWO_THIRD);
        // Both A and B occur in three of the five transactions holding C, so the confidence is 0.6
        // and this rule enters only when the confidence bound is zero.
        CONFIDENT_ONE_HALF_ZERO.add(new AssociationRule(Collections.singleton(C), new HashSet<>(Arrays.asList(A, B)), 0.5f, 0.6f));
    }

}

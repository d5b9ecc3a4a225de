/*
 * Builds a small boolean transaction database over five items and lists the itemsets expected to
 * be frequent in it at the bounds one half and one third. Every frequency here is a count over the
 * six transactions that getDatabase adds, divided by six. Changing a transaction means recomputing
 * each float in this class and in the subclass, which derives association rules from the same
 * items.
 */
package syravo;

import datamining.BooleanDatabase;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * Example database with the expected frequent itemsets.
 */
public class ExampleDatabaseItemsets {
    public static final BooleanVariable A = new Item("A");
    public static final BooleanVariable B = new Item("B");
    public static final BooleanVariable C = new Item("C");
    public static final BooleanVariable D = new Item("D");
    public static final BooleanVariable E = new Item("E");
    /**
     * Item set given to each new database; it lists all five items, including D and E, which reach
     * only one third.
     */
    private static final Set<BooleanVariable> ITEMS =
                                         new HashSet<>(Arrays.asList(A, B, C, D, E));
    /**
     * Builds a new database on each call from the same six transactions, so the frequencies below
     * are counts divided by six.
     */
    public static BooleanDatabase getDatabase() {
        BooleanDatabase res = new BooleanDatabase(ITEMS);
        res.add(new HashSet<>(Arrays.asList(A, B, C, D, E)));
        res.add(new HashSet<>(Arrays.asList(A, C)));
        res.add(new HashSet<>(Arrays.asList(A, B, C, D)));
        res.add(new HashSet<>(Arrays.asList(B, C)));
        res.add(new HashSet<>(Arrays.asList(A, B, C)));
        // E occurs only here and in the first transaction, so E alone reaches 2/6 while any
        // itemset pairing E with another item has just 1/6 and is absent below.
        res.add(new HashSet<>(Arrays.asList(E)));
        return res;
    }
    
    public static final Set<Itemset> FREQUENT_ONE_HALF = new HashSet<>();
    static {
        //1/2; 4/6 A; 4/6 B; 5/6 C; 1/3 D; 1/3 E
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(A), 0.6666667f));
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(B), 0.6666667f));
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(C), 0.8333333f));
        // A and B occur together in transactions one, three and five: 3/6 = 0.5, which still meets
        // the one half bound.
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, B)), 0.5f));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, C)), 0.6666667f));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(B, C)), 0.6666667f));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, B, C)), 0.5f));
    }
    
    public static final Set<Itemset> FREQUENT_ONE_THIRD = new HashSet<>();
    static {
        // Copies the one-half set; the static block above has already filled it because static
        // initializers run in textual order.
        FREQUENT_ONE_THIRD.addAll(FREQUENT_ONE_HALF);
        // D occurs only in transactions one and three, each time alongside A, B and C, so every
        // itemset within {A, B, C, D} that contains D has 2/6.
        FREQUENT_ONE_THIRD.add(new Itemset(Collections.singleton(D), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(Collections.singleton(E), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(B, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(C, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, B, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, C, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(B, C, D)), 0.33333334f));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, B, C, D)), 0.33333334f));
    }
}

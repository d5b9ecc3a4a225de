/*
 * Checks that a random value heuristic, for a variable with ten values, returns a permutation of
 * each option set it is given. The test builds every range of consecutive values, each inserted in
 * every rotation, and passes each set to ordering. It stops at the first order that has a value
 * outside the options, a wrong length or a repeated value. It then reports the outcome through
 * Util.result.
 */
package gardezo;

import cp.RandomValueHeuristic;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import modelling.Variable;

import testutil.Util;

/**
 * Tests for random value heuristics.
 */
public class RandomValueHeuristicTests {
    public static boolean testOrdering() {
        Util.log("RandomValueHeuristicTests", "testOrdering");

        // The values 0 to 9 go both into an array and into the domain, so the option sets built
        // below are always subsets of the variable's domain.
        Object[] values = new Object[10];
        Set<Object> domain = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            values[i] = i;
            domain.add(i);
        }
        Variable x = new Variable("x", domain);
        Random random = new Random();
        RandomValueHeuristic heuristic = new RandomValueHeuristic(random);

        // For the range i..k of size s = k - i + 1, insertion starts at values[i + offset % s] and
        // wraps. For example, i = 2, k = 4, offset = 1 inserts 3, 4, 2. The LinkedHashSet keeps
        // that order, so the heuristic sees many different starting orders.
        for (int offset = 0; offset < 10; offset++)
            for (int i = 0; i < 10; i++)
                for (int k = i; k < 10; k++) {
                    Set<Object> options = new LinkedHashSet<>();
                    for (int j = i; j <= k; j++)
                        options.add(values[i + (j - i + offset) % (k - i + 1)]);
                    List<Object> order = heuristic.ordering(x, options);
                    // Taken together, the three checks mean the order is a permutation of the
                    // options: no foreign value, the same length and no duplicates.
                    if (!options.containsAll(order) || order.size() != options.size() ||
                        new HashSet<>(order).size() != order.size()) {
                        System.out.println("RandomValueHeuristic returned " + order
                                           + " for variable " + x
                                           + " and values " + options);
                        return Util.result(false);
                    }
                }
        return Util.result(true);
    }
}

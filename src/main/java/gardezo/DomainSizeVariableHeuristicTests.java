/*
 * Checks that DomainSizeVariableHeuristic.best picks the variable with the largest domain when its
 * flag is true, and the smallest otherwise. Ten variables get domains {0..k}, so domain size
 * strictly increases with index. Every contiguous range vars[i..j] therefore has a unique answer:
 * vars[j] for largest, vars[i] for smallest. Each range is offered in every rotation of iteration
 * order, so the answer does not depend on where it sits in the scope.
 */
package gardezo;

import cp.DomainSizeVariableHeuristic;
import cp.VariableHeuristic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

import testutil.Util;

public class DomainSizeVariableHeuristicTests {
    /*
    Tests whether DomainSizeVariableHeuristic.best returns the
    variable with the smallest (resp. largest) domain based on
    the boolean value for the greatest flag.
     */

    public static boolean testBest() {
        Util.log("DomainSizeVariableHeuristicTests", "testBest");

        Variable[] vars = new Variable[10];
        Set<Variable> variables = new HashSet<>();
        Set<Object> domain;
        Map<Variable, Set<Object>> domains = new HashMap<>();
        for (int k = 0; k < 10; ++k) {
            domain = new HashSet<>();
            for (int cnt = 0; cnt <= k; ++cnt) {
                domain.add(cnt);
            }
            vars[k] = new Variable("x" + k, domain);
            variables.add(vars[k]);
            domains.put(vars[k], domain);
        }
        for (int offset = 0; offset < 10; ++offset) {
            for (int i = 0; i < 10; ++i) {
                for (int j = i; j < 10; ++j) {
                    LinkedHashSet<Variable> scope = new LinkedHashSet<>();
                    for (int cnt = i; cnt <= j; ++cnt) {
                        // Position cnt holds vars[i + (cnt - i + offset) mod (j - i + 1)]; e.g. i
                        // 2, j 4 and offset 1 give vars[3], vars[4], vars[2]. Offsets past the
                        // range length repeat earlier rotations.
                        scope.add(vars[i + (cnt - i + offset) % (j - i + 1)]);
                    }
                    for (boolean greatest : new boolean[] {true, false}) {
                        VariableHeuristic heuristic = new DomainSizeVariableHeuristic(greatest);
                        Variable actualSolution = heuristic.best(scope, domains);
                        Variable expectedSolution = greatest ? vars[j] : vars[i];
                        if (!actualSolution.equals(expectedSolution)) {
                            System.out.println("DomainSizeVariableHeuristic with greatest=" + greatest +
                                    " returned " + actualSolution + " for variables " + scope);
                            // Stops at the first wrong pick, skipping the remaining scopes.
                            return Util.result(false);
                        }
                    }
                }
            }
        }
        return Util.result(true);
    }

}

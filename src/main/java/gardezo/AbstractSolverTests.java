/*
 * Checks AbstractSolver.isConsistent against expected verdicts, using a minimal concrete subclass.
 * testIsConsistent builds variables and constraints through SolverTests helpers and fills an
 * assignment map. It hands each case to the private overload, which calls isConsistent and prints
 * the assignment on a mismatch. Results are folded into one boolean with short-circuit &&, so
 * after the first failing case the later overload calls are skipped, and Util.result reports the
 * outcome.
 */
package gardezo;

import cp.AbstractSolver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

import testutil.Util;

public class AbstractSolverTests {
    /*
    Tests a method
    public boolean isConsistent(Map<Variable, Object> assignment)
    in {@link cp.AbstractSolver}
     */

    public static boolean testIsConsistent() {
        Util.log("AbstractSolverTests", "testIsConsistent");
        boolean r = true; // intermediate result
        AbstractSolver solver;
        Set<Constraint> constraints;
        Set<Variable> variables;
        // With no variables and no constraints, the empty assignment must count as consistent.
        MockAbstractSolver nullSolver = new MockAbstractSolver(Collections.emptySet(), Collections.emptySet());
        r = r && testIsConsistent(nullSolver, Collections.emptySet(), Collections.emptyMap(), true);

        /*
         Test each combination of {0, 1, 2, 3, 4} variables with domain sizes {1, 2, 3, 4},
         assigning the values of the domain to the variables in turn.
          */
        for (int nb = 0; nb < 5; ++nb) {
            for (int size = 1; size < 5; ++size) {
                variables = SolverTests.getVariablesWithSameDomain(nb, size);
                constraints = SolverTests.getAllDiffOrEqualityConstraints(variables, false);
                solver = new MockAbstractSolver(variables, constraints);
                Map<Variable, Object> assignment = new HashMap<>();
                int cnt = 0;
                // Values cycle through 0..size-1, so a value repeats exactly when nb exceeds size;
                // e.g. nb 3 and size 2 give 0, 1, 0, which the expectation on the call below marks
                // inconsistent.
                for (Variable x : variables) {
                    assignment.put(x, cnt);
                    cnt = (cnt + 1) % size;
                }
                r = r && testIsConsistent(solver, constraints, assignment, size >= nb);
            }
        }

        /*
        Same test as above, but with overlapping domains: first every variable
        is assigned 0, then the values are assigned in turn.
         */
        for (int nb = 0; nb < 5; ++nb) {
            for (int size = 1; size < 5 ; ++size) {
                variables = SolverTests.getVariablesWithOverlappingDomains(nb, size);
                constraints = SolverTests.getAllDiffOrEqualityConstraints(variables, true);
                solver = new MockAbstractSolver(variables, constraints);
                Map<Variable, Object> assignment = new HashMap<>();
                int cnt = 0;
                // cnt is never advanced in this loop, so every variable gets 0, and this all-equal
                // assignment is always expected to be consistent.
                for (Variable x : variables) {
                    assignment.put(x, cnt);
                }
                r = r && testIsConsistent(solver, constraints, assignment, true);
                cnt = 0;
                // The same map is reused, and put overwrites every entry left by the all-zero
                // pass.
                for (Variable x : variables) {
                    assignment.put(x, cnt);
                    cnt = (cnt + 1) % size;
                }
                // The cyclic values are all equal only with at most one variable or a domain of
                // size 1, which is exactly when consistency is expected.
                r = r && testIsConsistent(solver, constraints, assignment,
                        nb <= 1 || size == 1
                );
            }
        }


        return Util.result(r);
    }

    private static boolean testIsConsistent(AbstractSolver solver, Set<Constraint> constraints,
                                            Map<Variable, Object> assignment, boolean expected) {
        // A mismatch in either direction prints the assignment with its constraints and returns
        // false.
        if (expected && !solver.isConsistent(assignment)) {
            System.out.println("AbstractSolver found " + assignment + " to be inconsistent with constraints " +
                    constraints);
            return false;
        } else if (!expected && solver.isConsistent(assignment)) {
            System.out.println("AbstractSolver found " + assignment + " to be consistent with constraints " +
                    constraints);
            return false;
        }
        return true;
    }





    /*
    ****************************
        Auxiliary classes
    ****************************
     */

    private static class MockAbstractSolver extends AbstractSolver {

        /**
         * Exists only so the abstract class can be instantiated; isConsistent is the member under
         * test, and this file never calls solve.
         */
        public MockAbstractSolver(Set<Variable> variables, Set<Constraint> constraints) {
            super(variables, constraints);
        }

        @Override
        public Map<Variable, Object> solve() {
            return null;
        }
    }

}

package gardezo;

import cp.NbConstraintsVariableHeuristic;
import cp.VariableHeuristic;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

import testutil.Util;

public class NbConstraintsVariableHeuristicTests {
    /*
    Tests whether NbConstraintsVariableHeuristic returns a variable
    in the non-empty scope that is involved in the smallest
    (resp. greatest) number of constraints, based on the value of
    the boolean parameter greatest.
     */

    public static boolean testBest() {
        Util.log("NbConstraintsVariableHeuristicTests", "testBest");

        Variable[] vars = new Variable[20];
        Set<Variable> variables = new HashSet<>();
        Set<Variable> xVariables = new HashSet<>();
        // Every variable shares the domain {0}, so domain size cannot break ties and only
        // constraint counts differ. Only the x variables are put into domains, because the y
        // variables never appear in a scope.
        Set<Object> domain = Collections.singleton(0);
        Map<Variable, Set<Object>> domains = new HashMap<>();
        for (int cnt = 0; cnt < 10; ++cnt) {
            vars[cnt] = new Variable("x" + cnt, domain);
            domains.put(vars[cnt], domain);
            variables.add(vars[cnt]);
            xVariables.add(vars[cnt]);
            vars[10 + cnt] = new Variable("y" + cnt, domain);
            variables.add(vars[10 + cnt]);
        }

        Set<Constraint> constraints = new HashSet<>();
        /*
        One constraint on vars[i] and vars[10 + j] for each j >= i,
        so vars[i] occurs in 10 - i constraints.
        This way, the most constrained variable is vars[0] whereas
        vars[9] is the least constrained one.
         */
        for (int i = 0; i < 10; ++i) {
            for (int j = i; j < 10; ++j) {
                // vars[i] ends up in 10 - i constraints, e.g. vars[0] in 10 and vars[9] in 1,
                // while vars[10 + j] is in j + 1.
                constraints.add(new TautologicalConstraint(vars[i], vars[10 + j]));
            }
        }

        for (int offset = 0; offset < 10; ++offset) {
            for (int i = 0; i < 10; ++i) {
                for (int j = i; j < 10; ++j) {
                    LinkedHashSet<Variable> scope = new LinkedHashSet<>();
                    for (int cnt = i; cnt <= j; ++cnt) {
                        // Same rotation of vars[i..j] as in DomainSizeVariableHeuristicTests, so
                        // the expected variable appears at every position.
                        scope.add(vars[i + (cnt - i + offset) % (j - i + 1)]);
                    }
                    for (boolean greatest : new boolean[] {true, false}) {
                        VariableHeuristic heuristic = new NbConstraintsVariableHeuristic(constraints, greatest);
                        Variable actualSolution = heuristic.best(scope, domains);
                        // The counts are distinct, so the greatest count is always vars[i] and the
                        // smallest is vars[j], with no tie.
                        Variable expectedSolution = greatest ? vars[i] : vars[j];
                        if (!actualSolution.equals(expectedSolution)) {
                            System.out.println("NbConstraintsVariableHeuristic with greatest=" + greatest +
                                    " returned " + actualSolution + " for variables " + xVariables +
                                    " and constraints " + constraints);
                            return Util.result(false);
                        }
                    }
                }
            }
        }
        return Util.result(true);
    }





    /*
     ****************************
        Auxiliary classes
     ****************************
     */

    private static class TautologicalConstraint implements Constraint {
        /*
        Class representing a constraint that is satisfied by any
        assignment that evaluates the constraint.
         */
        // fields:
        private Set<Variable> scope;

        /**
         * Initialises the constraint object
         * @param x the first variable in the scope of the constraint
         * @param y the second variable in the scope of the constraint
         */
        public TautologicalConstraint(Variable x, Variable y) {
            // A HashSet scope holds only one variable if x and y are the same variable.
            scope = new HashSet<>();
            scope.add(x);
            scope.add(y);
        }

        @Override
        public Set<Variable> getScope() {
            return scope;
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment) {
            // Evaluating with any scope variable unassigned throws. Otherwise the constraint is
            // always satisfied.
            for (Variable var : scope) {
                if (!assignment.containsKey(var)) {
                    throw new IllegalArgumentException("Cannot evaluate constraint in assignment "
                            + assignment + ", " + var + " is not assigned");
                }
            }
            /*
            The assignment evaluates the constraint,
            meaning that the constraint is satisfied.
             */
            return true;
        }

        @Override
        public String toString() {
            return "Constraint on " + scope;
        }
    }
}

/*
 * Exercises three ArcConsistency operations: node consistency, AC1 and revise. Each public test
 * enumerates small networks built with SolverTests helpers and passes each case to a helper. The
 * helper copies every domain into a fresh HashSet, runs the operation on the copies, and compares
 * both the boolean result and the reduced domains with values computed here. A mismatch prints the
 * inputs and returns false. Results are combined with short-circuit &&, so later helper calls are
 * skipped after the first failure, and Util.result reports the outcome.
 */
package gardezo;

import cp.ArcConsistency;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

import testutil.Util;

public class ArcConsistencyTests {
    /*
    Tests the method
    public boolean enforceNodeConsistency(Map<Variable, Set<Object>> domains)
    in {@link cp.ArcConsistency}
     */

    public static boolean testEnforceNodeConsistency() {
        Util.log("ArcConsistencyTests", "testEnforceNodeConsistency");
        boolean r = true; // intermediate result
        Set<Variable> variables;
        Set<Constraint> constraints;
        Map<Variable, Set<Object>> expectedDomains;

        /*
        Test each number from 0 to 4 of variables, each with domain of size
        0 to 4, and test each number from 0 to the number of variables of those variables
        having the specified unary constraint.
        (The remaining variables have cyclic constraints that are node-consistent)
         */
        for (int nbVariables = 0; nbVariables < 5; ++ nbVariables) {
            for (int domainSize = 0; domainSize < 5; ++domainSize) {
                for (int nbWithUnaryConstraints = 0; nbWithUnaryConstraints <= nbVariables;
                     ++nbWithUnaryConstraints) {
                    // A fresh variable set is built for each case. Its single iterator hands the
                    // first nbWithUnaryConstraints variables to unary constraints and the rest to
                    // the self-equality constraints below, so every variable gets exactly one
                    // constraint and one expected domain.
                    variables = SolverTests.getVariablesWithSameDomain(nbVariables, domainSize);
                    constraints = new HashSet<>();
                    expectedDomains = new HashMap<>();
                    Iterator<Variable> iterator = variables.iterator();
                    for (int unaryValue = 0; unaryValue < nbWithUnaryConstraints; ++unaryValue) {
                        Variable x = iterator.next();
                        constraints.add(new SolverTests.UnaryConstraint(x, unaryValue));
                        Set<Object> expectedDomain = new HashSet<>();
                        // The expected domain is {0, ..., min(domainSize, unaryValue) - 1}; e.g.
                        // domainSize 3 and unaryValue 2 give {0, 1}, while unaryValue 0 always
                        // gives the empty set.
                        for (int value = 0; value < Math.min(domainSize, unaryValue); ++value) {
                            expectedDomain.add(value);
                        }
                        expectedDomains.put(x, expectedDomain);
                    }
                    for (int cnt = nbWithUnaryConstraints; cnt < nbVariables; ++cnt) {
                        Variable x = iterator.next();
                        // x = x holds for every value, so the domain is expected to stay whole.
                        constraints.add(new SolverTests.DiffOrEqualityConstraint(x, x, true));
                        expectedDomains.put(x, x.getDomain());
                    }
                    r = r && testEnforceNodeConsistency(variables, constraints, expectedDomains);
                }
            }
        }
        return Util.result(r);
    }

    private static boolean testEnforceNodeConsistency(Set<Variable> variables, Set<Constraint> constraints,
                                                            Map<Variable, Set<Object>> expectedDomains) {
        ArcConsistency obj = new ArcConsistency(constraints);
        // The copies take whatever shrinking enforceNodeConsistency does, leaving each variable's
        // own domain set as it was.
        Map<Variable, Set<Object>> domains = new HashMap<>();
        for (Variable x : variables) {
            domains.put(x, new HashSet<>(x.getDomain()));
        }
        boolean returnValue = obj.enforceNodeConsistency(domains);
        // false is expected exactly when some expected domain is empty. The first unary constraint
        // always uses value 0, so every case with at least one unary constraint expects false.
        boolean expectedReturnValue = true;
        for (Map.Entry<Variable, Set<Object>> entry : expectedDomains.entrySet()) {
            if (entry.getValue().isEmpty()) {
                expectedReturnValue = false;
                break;
            }
        }
        if (returnValue != expectedReturnValue) {
            System.out.println("enforceNodeConsistency returned " + returnValue +
                    " for constraints " + constraints + " and variables " + variables);
            return false;
        }
        // Every variable of the case was put into expectedDomains, so each resulting domain is
        // checked.
        for (Map.Entry<Variable, Set<Object>> entry : expectedDomains.entrySet()) {
            if (!entry.getValue().equals(domains.get(entry.getKey()))) {
                System.out.println("enforceNodeConsistency produced domain " + domains.get(entry.getKey()) +
                        " for variable " + entry.getKey() + ", constraints " + constraints +
                        " and variables " + variables);
                System.out.println("Expected " + entry.getValue());
                return false;
            }
        }
        return true;
    }




    /*
    Tests the method
    public boolean ac1(Map<Variable, Set<Object>> domains)
    in {@link cp.ArcConsistency}
     */

    public static boolean testAC1() {
        Util.log("ArcConsistencyTests", "testAC1");
        boolean r = true; // intermediate result
        Set<Variable> variables;
        Set<Constraint> constraints;

        /*
        Test each combination of {0, 1, 2, 3, 4} variables with domain sizes {0, 1}
        and constraints all_different(...) and x = y for all combinations of x and y.
         */
        for (int nb = 0; nb < 5; ++nb) {
            for (int size = 0; size < 2; ++size) {
                variables = SolverTests.getVariablesWithSameDomain(nb, size);
                constraints = SolverTests.getAllDiffOrEqualityConstraints(variables, false);
                // Here size is 0 or 1, so ac1 is expected to succeed only with no variables, or
                // with one variable of domain size 1.
                r = r && testAC1(variables, constraints,
                        // if formal guarantee for feasibility inferred from constraints
                        nb == 0 || size > 1 || (size == 1 && nb == 1)
                );
            }
        }

        /*
        Same test as above, but with variables having overlapping domains.
         */
        for (int nb = 0; nb < 5; ++nb) {
            for (int size = 0; size < 5; ++size) {
                variables = SolverTests.getVariablesWithOverlappingDomains(nb, size);
                constraints = SolverTests.getAllDiffOrEqualityConstraints(variables, true);
                // ac1 is expected to succeed exactly when size >= nb.
                r = r && testAC1(variables, constraints, size >= nb);
                /*
                Testing to see whether AC1 correctly changes the domains.
                 */
                ArcConsistency obj = new ArcConsistency(constraints);
                Map<Variable, Set<Object>> domains = new HashMap<>();
                for (Variable x : variables) {
                    domains.put(x, new HashSet<>(x.getDomain()));
                }
                obj.ac1(domains);
                // the expected domain is
                //   { size - k - 1 | k = 0, 1, ..., size - nb }
                Set<Object> expected = new HashSet<>();
                // For size 4 and nb 2, k runs from 0 to 2 and the expected domain is {3, 2, 1}.
                // When nb exceeds size, the loop is empty and every domain must end empty. All
                // variables are compared with this one set.
                for (int k = 0; k <= size - nb; ++k) {
                    expected.add(size - k - 1);
                }
                for (Variable x : variables) {
                    Set<Object> actual = domains.get(x);
                    if (!actual.equals(expected)) {
                        System.out.println("ac1 produced domain " + actual + " for " + x +
                                " with constraints " + constraints +
                                " and variables " + variables);
                        System.out.println("Expected: " + expected);
                        // Returns at once, skipping every remaining case.
                        return Util.result(false);
                    }
                }
            }
        }

        return Util.result(r);
    }

    private static boolean testAC1(Set<Variable> variables, Set<Constraint> constraints,
                                   boolean expected) {
        // Only the boolean from ac1 is checked here; the caller checks the domain contents.
        ArcConsistency obj = new ArcConsistency(constraints);
        Map<Variable, Set<Object>> domains = new HashMap<>();
        for (Variable x : variables) {
            domains.put(x, new HashSet<>(x.getDomain()));
        }
        boolean result = obj.ac1(domains);
        if (result != expected) {
            System.out.println("ac1 returned " + result + " for constraints " + constraints +
                    " and variables " + variables);
            return false;
        }
        return true;
    }





    /*
    Tests the method
    protected boolean revise(Variable x, Set<Object> dx, Variable y, Set<Object> dy)
    in {@link cp.ArcConsistency}
     */

    public static boolean testRevise() {
        Util.log("ArcConsistencyTests", "testRevise");
        boolean r = true; // intermediate result
        // case of x = y
        for (int offset = 0; offset < 5; ++offset) {
            // For offset 2, x has {0..4} and y has {2..6}, so the expected domain of x is the
            // intersection {2, 3, 4}; offset 0 leaves x unchanged.
            Variable x = getVariable1(); // domain {0, ..., 4}
            Variable y = getVariable2(offset); // domain {offset, ..., offset + 4}
            Constraint constraint = new SolverTests.DiffOrEqualityConstraint(x, y, true); // x = y
            Set<Object> expectedDomain = new HashSet<>(x.getDomain());
            expectedDomain.retainAll(y.getDomain());
            r = r && testRevise(x, new HashSet<>(x.getDomain()), y, new HashSet<>(y.getDomain()),
                    Collections.singleton(constraint), expectedDomain);
        }
        // x != y with full domains: no value of x is removed
        for (int offset = 0; offset < 5; ++offset) {
            Variable x = getVariable1(); // domain {0, ..., 4}
            Variable y = getVariable2(offset); // domain {offset, ..., offset + 4}
            Constraint constraint = new SolverTests.DiffOrEqualityConstraint(x, y, false); // x != y
            // Each x value has a different y value among five candidates, so x keeps its full
            // domain and revise should report no change.
            r = r && testRevise(x, new HashSet<>(x.getDomain()), y, new HashSet<>(y.getDomain()),
                    Collections.singleton(constraint), x.getDomain());
        }
        // x != y, where y can only take the value removed
        for (int removed = 0; removed < 5; ++removed) {
            Variable x = getVariable1(); // domain {0, ..., 4}
            Variable y = getVariable2(removed); // domain {removed, ..., removed + 4}
            Constraint constraint = new SolverTests.DiffOrEqualityConstraint(x, y, false); // x != y
            // With y limited to the single value removed, that value of x has no support and is
            // the only one expected to go. dx is passed uncopied here because the helper copies it
            // before revise runs.
            Set<Object> yValues = Collections.singleton(removed);
            Set<Object> expectedXValues = new HashSet<>(x.getDomain());
            expectedXValues.remove(removed);
            r = r && testRevise(x, x.getDomain(), y, yValues,
                    Collections.singleton(constraint), expectedXValues);
        }
        // x != y and x > y
        for (int smaller = 0; smaller < 5; ++smaller) {
            Variable x = getVariable1(); // domain {0, ..., 4}
            Variable y = getVariable2(smaller); // domain {smaller, ..., smaller + 4}
            Set<Constraint> constraints = new HashSet<>();
            constraints.add(new SolverTests.DiffOrEqualityConstraint(x, y, false)); // x != y
            constraints.add(new SolverTests.OrderedConstraint(x, y, false)); // x > y
            Set<Object> expectedXValues = new HashSet<>();
            // x > y keeps only the x values above the smallest y value, which is smaller; e.g.
            // smaller 0 gives {1, 2, 3, 4}, and smaller 4 gives the empty set.
            for (int v = smaller + 1; v < 5; ++v) {
                expectedXValues.add(v);
            }
            r = r && testRevise(x, new HashSet<>(x.getDomain()), y, new HashSet<>(y.getDomain()),
                    constraints, expectedXValues);
        }
        return Util.result(r);
    }

    private static Variable getVariable1() {
        // returns a variable with domain {0, ..., 4}
        Set<Object> domain = new HashSet<>();
        for (int cnt = 0; cnt < 5; ++cnt) {
            domain.add(cnt);
        }
        return new Variable("x1", domain);
    }

    private static Variable getVariable2(int offset) {
        // returns a variable with domain {offset, ..., offset + 4}
        Set<Object> domain = new HashSet<>();
        for (int cnt = 0; cnt < 5; ++cnt) {
            domain.add(offset + cnt);
        }
        return new Variable("x2", domain);
    }

    public static boolean testRevise(Variable x, Set<Object> dx, Variable y, Set<Object> dy,
                                     Set<Constraint> constraints, Set<Object> expectedDx) {
        // Working copies keep dx and dy intact for the comparisons below.
        Set<Object> actualDx = new HashSet<>(dx);
        Set<Object> actualDy = new HashSet<>(dy);
        ArcConsistency obj = new ArcConsistency(constraints);
        boolean isRevised = obj.revise(x, actualDx, y, actualDy);
        // revise must return true exactly when x lost values, judged by comparing the size of the
        // expected domain with the size of the input domain of x.
        if (isRevised != (expectedDx.size() != dx.size())) {
            System.out.println("revise returned " + isRevised + " for constraints " + constraints +
                    " with variables " + x + " and " + y);
            return false;
        }
        if (!actualDx.equals(expectedDx)) {
            System.out.println("revise changed domain of " + x + " to " + actualDx +
                    " for constraints " + constraints + " and variables " + x + " and " + y +
                    ", respectively");
            System.out.println("Expected: " + expectedDx);
            return false;
        }
        // Only the domain of x may narrow; the domain of y must come back equal to the input.
        if (!actualDy.equals(dy)) {
            System.out.println("revise changed domain of " + y + " to " + actualDy +
                    " for constraints " + constraints + " and variables " + x + " and " + y +
                    ", respectively");
            return false;
        }
        return true;
    }

}

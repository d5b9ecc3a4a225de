/*
 * Runs solvers made by the injected SolverBuilder on generated problems whose satisfiability is
 * known, and checks each answer. The public testSolve covers three families: shared domains with
 * pairwise difference constraints, shifted domains with pairwise equality constraints, and every
 * naming and ordering of AsymmetricProblem. The private testSolve first compares whether the
 * result is null with the expected satisfiability. checkSolution then checks that a returned
 * assignment covers exactly the variables and meets every constraint. The nested constraint
 * classes supply the difference, equality, ordering and membership tests these problems use.
 */
package gardezo;

import cp.Solver;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * Tests solvers for constraint satisfaction problems.
 */
public class SolverTests {
    /**
     * This functional interface builds solvers
     * from sets of variables and constraints.
     */
    protected SolverBuilder builder;


    public SolverTests(SolverBuilder builder) {
        this.builder = builder;
    }

    public boolean testSolve() {
        // n variables over {0..m-1} that must all differ need m >= n values. With n = 0 there is
        // nothing to assign, so the problem is satisfiable, and an empty domain with n > 0 is not.
        for (int n = 0; n < 5; n++)
            for (int m = 0; m < 5; m++) {
                Set<Variable> vars = getVariablesWithSameDomain(n, m);
                Set<Constraint> cons = getAllDiffOrEqualityConstraints(vars, false);
                // not satisfiable iff there are more variables than values
                if (!testSolve(vars, cons, m >= n))
                    return false;
            }
        
        // Equality across domains di = {i..i+m-1} needs one value shared by d0 and d(n-1), which
        // exists only when n - 1 <= m - 1, that is m >= n. For example, n = 3, m = 2 gives d0 =
        // {0,1} and d2 = {2,3}, which have no common value.
        for (int n = 0; n < 5; n++)
            for (int m = 0; m < 5; m++) {
                Set<Variable> vars = getVariablesWithOverlappingDomains(n, m);
                Set<Constraint> cons = getAllDiffOrEqualityConstraints(vars, true);
                if (!testSolve(vars, cons, m >= n))
                    return false;
            }
        
        // The nested loops keep only distinct name triples, so they visit the 6 permutations of x,
        // y, z, each with both orders: 12 problems, all expected to be satisfiable.
        String[] vars = {"x","y","z"};
        for (String x : vars)
            for (String y : vars)
                if (!y.equals(x))
                    for (String z : vars)
                        if (!z.equals(x) && !z.equals(y))
                            for (boolean order : new boolean[] {true, false}) {
                                AsymmetricProblem problem =
                                    new AsymmetricProblem(x, y, z, order);
                                if (!testSolve(problem.getVariables(),
                                               problem.getConstraints(), true))
                                    return false;
                            }
        return true;
    }

        
    /**
     * @return a set of variables all with the
     *         same domain of {0, ..., m - 1}.
     */
    public static Set<Variable> getVariablesWithSameDomain(int n, int m) {
        // Every variable shares this one domain set instance. n = 0 gives an empty set, and m = 0
        // gives variables with an empty domain.
        Set<Variable> variables = new HashSet<>();
        Set<Object> domain = new HashSet<>();
        for (int j = 0; j < m; j++)
            domain.add(j);
        for (int i = 0; i < n; i++)
            variables.add(new Variable("x" + i, domain));            
        return variables;
    }

    /**
     * @return a set of n variables
     *         x0, x1, ..., x(n - 1) with domains
     *         d0, d1, ..., d(n - 1), where
     *         di = {i, i + 1, ..., i + m - 1}.
     */
    public static Set<Variable> getVariablesWithOverlappingDomains(int n, int m) {
        // Each variable gets its own domain, shifted by its index. For example, n = 2, m = 3 gives
        // x0 in {0,1,2} and x1 in {1,2,3}.
        Set<Variable> variables = new HashSet<>();
        for (int i = 0; i < n; i++) {
            Set<Object> domain = new HashSet<>();
            for (int j = 0; j < m; j++) 
                domain.add(i + j);
            variables.add(new Variable("x" + i, domain));
        }
        return variables;
    }

    /**
     * @return the set of constraints consisting of all binary
     *         difference or equality constraints on a given
     *         set of variables.
     */
    public static Set<Constraint>
                    getAllDiffOrEqualityConstraints(Set<Variable> variables,
                                                    boolean eq) {
        // Both ordered pairs (x, y) and (y, x) produce a constraint. DiffOrEqualityConstraint does
        // not override equals, so the set keeps both, and n variables yield n(n - 1) constraints.
        Set<Constraint> constraints = new HashSet<>();
        for (Variable x : variables)
            for (Variable y : variables)
                if (!x.equals(y))
                    constraints.add(new DiffOrEqualityConstraint(x, y, eq));
        return constraints;
    }

    /**
     * @return the set of constraints consisting of all binary
     *         difference constraints on a given set of variables.
     */
    public static Set<Constraint>
                    getAllDifferenceConstraints(Set<Variable> variables) {
        // Builds the same constraints as getAllDiffOrEqualityConstraints with eq set to false,
        // again one per ordered pair of distinct variables.
        Set<Constraint> constraints = new HashSet<>();
        for (Variable x : variables)
            for (Variable y : variables)
                if (!x.equals(y))
                    constraints.add(new DiffOrEqualityConstraint(x, y, false));
        return constraints;
    }

    /**
     * Returns false and prints the problem when the solver's answer contradicts the expected
     * satisfiability or is not a real solution.
     */
    private boolean testSolve(Set<Variable> vars,
                              Set<Constraint> cons,
                              boolean satisfiable) {
        Solver solver = builder.build(vars, cons);
        Map<Variable, Object> assignment = solver.solve();
        // Fails in both mismatch cases: a null result for a satisfiable problem, or any assignment
        // for an unsatisfiable one.
        if ((assignment == null) == satisfiable) {
            System.out.println("Solver returned " + assignment +
                               " for variables " + vars +
                               " and constraints " + cons);
            return false;
        }
        if ((assignment != null) && !checkSolution(vars, cons, assignment)) {
            System.out.println("Solver returned " + assignment +
                               " for variables " + vars +
                               " and constraints " + cons);
            return false;
        }
        return true;
    }

    private static boolean checkSolution(Set<Variable> vars,
                                         Set<Constraint> cons,
                                         Map<Variable, Object> assignment) {
        // The key set must equal vars exactly, with no missing or extra variable. This also means
        // isSatisfiedBy never meets an unassigned variable from a constraint over these variables.
        if (!assignment.keySet().equals(vars))
            return false;
        for (Constraint con : cons)
            if (!con.isSatisfiedBy(assignment))
                return false;
        return true;
    }

    
    /**
     * A binary constraint that holds when the two assigned values are equal (equality true) or
     * differ (equality false), as judged by equals.
     */
    static class DiffOrEqualityConstraint implements Constraint {
        protected Variable var1, var2;
        protected boolean equality;
        private Set<Variable> scope;

        public DiffOrEqualityConstraint(Variable var1, Variable var2,
                                        boolean equality) {
            this.var1 = var1;
            this.var2 = var2;
            this.equality = equality;
            // The scope is a set, so it holds one variable if var1 equals var2.
            scope = new HashSet<>();
            scope.add(var1);
            scope.add(var2);
        }

        @Override
        public Set<Variable> getScope() {
            return scope;
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment)
            throws IllegalArgumentException {
            // An assignment that leaves a scope variable out raises an exception instead of
            // returning false, so callers must assign the whole scope first.
            for (Variable x : scope)
                if (!assignment.containsKey(x))
                    throw new IllegalArgumentException("Assignment " + assignment
                                                       + " does not assign all "
                                                       + "variables in " + this);
            boolean eq = assignment.get(var1).equals(assignment.get(var2));
            return eq == equality;
        }

        @Override
        public String toString() {
            return var1 + (equality ? " = " : " != ") + var2;
        }
    }

    
    /**
     * A binary constraint on Integer values: var1 <= var2 when lower is true, and var1 >= var2
     * otherwise. Values are cast to Integer, so other value types raise ClassCastException.
     */
    static class OrderedConstraint implements Constraint {
        protected Variable var1, var2;
        protected boolean lower;
        private Set<Variable> scope;

        public OrderedConstraint(Variable var1, Variable var2,
                                 boolean lower) {
            this.var1 = var1;
            this.var2 = var2;
            this.lower = lower;
            scope = new HashSet<>();
            scope.add(var1);
            scope.add(var2);
        }

        @Override
        public Set<Variable> getScope() {
            return scope;
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment)
            throws IllegalArgumentException {
            for (Variable x : scope)
                if (!assignment.containsKey(x))
                    throw new IllegalArgumentException("Assignment " + assignment
                                                       + " does not assign all "
                                                       + "variables in " + this);
            int val1 = (Integer)(assignment.get(var1));
            int val2 = (Integer)(assignment.get(var2));
            return lower ? val1 <= val2 : val1 >= val2;
        }

        @Override
        public String toString() {
            return var1 + (lower ? " <= " : " >= ") + var2;
        }
    }

    
    /**
     * A unary constraint that holds when the variable's value is in allowedValues.
     */
    static class UnaryConstraint implements Constraint {
        protected Variable var;
        protected Set<Object> allowedValues;

        /**
         * Keeps the given set itself, so later changes to that set change what the constraint
         * allows.
         */
        public UnaryConstraint(Variable var, Set<Object> values) {
            this.var = var;
            this.allowedValues = values;
        }

        /**
         * Allows {0..upper-1}. An upper of 0 or below leaves the set empty, so no value satisfies
         * the constraint.
         */
        public UnaryConstraint(Variable var, Integer upper) {
            this.var = var;
            allowedValues = new HashSet<>();
            for (int i = 0; i < upper; i++)
                allowedValues.add(i);
        }

        @Override
        public Set<Variable> getScope() {
            // A new singleton is returned on each call, since this class stores no scope field.
            return Collections.singleton(var);
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment)
        throws IllegalArgumentException {
            // As in the binary constraints, a missing variable is an error rather than a failed
            // check.
            if (!assignment.containsKey(var))
                throw new IllegalArgumentException("Assignment " + assignment
                                                   + " does not assign variable " + var);
            else
                return allowedValues.contains(assignment.get(var));
        }

        @Override
        public String toString() {
            return var + " in " + allowedValues;
        }
    }
}

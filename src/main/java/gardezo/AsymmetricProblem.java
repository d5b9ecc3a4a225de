package gardezo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

public class AsymmetricProblem {
    /*
    Class returning the variables and constraints of a
    small network of three variables i, j and k.
    The variables i and j have domain {false, true},
    and k has domain {false}.
    The constraints are an implication between i and j,
    whose premise depends on the boolean argument,
    and the equality j = k.
     */

    private static final Set<Object> Z_DOMAIN = new HashSet<>();
    private static final Set<Object> BOOLEAN_DOMAIN = new HashSet<>();
    static {
        Z_DOMAIN.add(false);
        BOOLEAN_DOMAIN.add(false);
        BOOLEAN_DOMAIN.add(true);
    }

    private Set<Variable> variables;
    private Set<Constraint> constraints;

    /**
     * Initialises the network
     * @param x the name of i
     * @param y the name of j
     * @param z the name of k
     * @param argument a boolean argument that changes the constraints
     */
    public AsymmetricProblem(String x, String y, String z, boolean argument) {
        variables = new HashSet<>();
        Variable i = new Variable(x, new HashSet<>(BOOLEAN_DOMAIN));
        Variable j = new Variable(y, new HashSet<>(BOOLEAN_DOMAIN));
        Variable k = new Variable(z, new HashSet<>(Z_DOMAIN));
        variables.add(i);
        variables.add(j);
        variables.add(k);

        constraints = new HashSet<>();
        constraints.add(new MockConstraint(i, j, argument));
        constraints.add(new EqualityConstraint(j, k, true));
    }

    public Set<Variable> getVariables() {
        return variables;
    }

    public Set<Constraint> getConstraints() {
        return constraints;
    }

    private static class MockConstraint implements Constraint {
        /*
        A constraint of the type
            (x == @a || y == true),
        where @a is a boolean.
        (The boolean @a corresponds to !(positivePremise))
         */

        // fields:
        private Variable x;
        private Variable y;
        private boolean positivePremise;
        private Set<Variable> scope;

        public MockConstraint(Variable x, Variable y, boolean positivePremise) {
            this.x = x;
            this.y = y;
            this.positivePremise = positivePremise;

            scope = new HashSet<>();
            scope.add(x);
            scope.add(y);
        }

        @Override
        public Set<Variable> getScope() {
            return scope;
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment) throws IllegalArgumentException {
            return assignment.get(x).equals(!positivePremise) || assignment.get(y).equals(true);
        }

        @Override
        public String toString() {
            return (positivePremise ? x : "!" + x) + " -> " + y;
        }
    }

    private static class EqualityConstraint implements Constraint {
        /*
        A constraint of the type
            ((x == y) == equal),
        where equal is a boolean.
         */

        // fields:
        private Variable x;
        private Variable y;
        private boolean equal;
        private Set<Variable> scope;

        public EqualityConstraint(Variable x, Variable y, boolean equal) {
            this.x = x;
            this.y = y;
            this.equal = equal;

            scope = new HashSet<>();
            scope.add(x);
            scope.add(y);
        }

        @Override
        public Set<Variable> getScope() {
            return scope;
        }

        @Override
        public boolean isSatisfiedBy(Map<Variable, Object> assignment) throws IllegalArgumentException {
            return assignment.get(x).equals(assignment.get(y)) == (equal);
        }

        @Override
        public String toString() {
            return x + (equal ? " = " : " != ") + y;
        }
    }
}

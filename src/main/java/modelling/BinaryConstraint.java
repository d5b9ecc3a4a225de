package modelling;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A constraint on two variables, which may be the same one.
 */
abstract class BinaryConstraint implements Constraint {

    protected final Variable v1;
    protected final Variable v2;
    private final Set<Variable> scope = new HashSet<>();

    /**
     * Creates a constraint on two variables.
     * @param v1 the first variable
     * @param v2 the second variable
     */
    protected BinaryConstraint(Variable v1, Variable v2) {
        this.v1 = v1;
        this.v2 = v2;
        this.scope.add(v1);
        this.scope.add(v2);
    }

    @Override
    public Set<Variable> getScope() {
        return this.scope;
    }

    @Override
    public boolean isSatisfiedBy(Map<Variable, Object> assignment) {
        for (Variable v : this.scope) {
            if (!assignment.containsKey(v)) {
                throw new IllegalArgumentException("Variable " + v.getName() + " is not assigned");
            }
        }
        return isSatisfiedBy(assignment.get(this.v1), assignment.get(this.v2));
    }

    /**
     * Tells whether two values of the variables satisfy this constraint.
     * @param value1 the value of the first variable
     * @param value2 the value of the second variable
     * @return true when they satisfy this constraint
     */
    protected abstract boolean isSatisfiedBy(Object value1, Object value2);
}

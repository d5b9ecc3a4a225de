package modelling;

import java.util.Map;
import java.util.Set;

/**
 * A constraint satisfied when its variable takes one of the allowed values.
 */
public class UnaryConstraint implements Constraint {

    private final Variable variable;
    private final Set<Object> allowed;

    /**
     * Creates the constraint variable in allowed.
     * @param variable the variable
     * @param allowed the values allowed for the variable
     */
    public UnaryConstraint(Variable variable, Set<Object> allowed) {
        this.variable = variable;
        this.allowed = allowed;
    }

    @Override
    public Set<Variable> getScope() {
        return Set.of(this.variable);
    }

    @Override
    public boolean isSatisfiedBy(Map<Variable, Object> assignment) {
        if (!assignment.containsKey(this.variable)) {
            throw new IllegalArgumentException("Variable " + this.variable.getName() + " is not assigned");
        }
        return this.allowed.contains(assignment.get(this.variable));
    }
}

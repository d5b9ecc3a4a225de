package modelling;

import java.util.Map;
import java.util.Set;

/**
 * A constraint on the values of the variables of its scope.
 */
public interface Constraint {

    /**
     * @return the variables on which this constraint bears
     */
    Set<Variable> getScope();

    /**
     * Tells whether an assignment satisfies this constraint.
     * @param assignment an assignment of every variable of the scope, and maybe others
     * @return true when the values of the scope satisfy this constraint
     * @throws IllegalArgumentException when a variable of the scope is not assigned
     */
    boolean isSatisfiedBy(Map<Variable, Object> assignment);
}

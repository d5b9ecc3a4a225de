package cp;

import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * A solver of the problem given by a set of variables and a set of constraints.
 */
public abstract class AbstractSolver implements Solver {

    protected final Set<Variable> variables;
    protected final Set<Constraint> constraints;

    /**
     * Creates a solver.
     * @param variables the variables of the problem
     * @param constraints the constraints of the problem
     */
    public AbstractSolver(Set<Variable> variables, Set<Constraint> constraints) {
        this.variables = variables;
        this.constraints = constraints;
    }

    /**
     * Tells whether a partial assignment satisfies the constraints whose whole scope it assigns;
     * the other constraints are not evaluated.
     * @param assignment a partial assignment
     * @return true when every constraint whose scope is assigned is satisfied
     */
    public boolean isConsistent(Map<Variable, Object> assignment) {
        for (Constraint c : this.constraints) {
            if (assignment.keySet().containsAll(c.getScope()) && !c.isSatisfiedBy(assignment)) {
                return false;
            }
        }
        return true;
    }
}

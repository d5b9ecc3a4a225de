package cp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * A solver that assigns the variables one by one and backtracks on inconsistency.
 */
public class BacktrackSolver extends AbstractSolver {

    /**
     * Creates a solver.
     * @param variables the variables of the problem
     * @param constraints the constraints of the problem
     */
    public BacktrackSolver(Set<Variable> variables, Set<Constraint> constraints) {
        super(variables, constraints);
    }

    @Override
    public Map<Variable, Object> solve() {
        return backtrack(new HashMap<>(), new ArrayList<>(this.variables));
    }

    /**
     * Extends a consistent partial assignment to the variables left.
     * @param assignment the consistent partial assignment
     * @param unassigned the variables left, in the order in which they are assigned
     * @return a solution extending assignment, or null when there is none
     */
    private Map<Variable, Object> backtrack(Map<Variable, Object> assignment, List<Variable> unassigned) {
        if (unassigned.isEmpty()) {
            return new HashMap<>(assignment);
        }
        Variable x = unassigned.remove(unassigned.size() - 1);
        for (Object value : x.getDomain()) {
            assignment.put(x, value);
            if (isConsistent(assignment)) {
                Map<Variable, Object> solution = backtrack(assignment, unassigned);
                if (solution != null) {
                    return solution;
                }
            }
        }
        assignment.remove(x);
        unassigned.add(x);
        return null;
    }
}

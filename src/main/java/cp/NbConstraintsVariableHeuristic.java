package cp;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * Chooses the variable in the scopes of the most, or the fewest, constraints.
 */
public class NbConstraintsVariableHeuristic implements VariableHeuristic {

    private final Set<Constraint> constraints;
    private final boolean greatest;

    /**
     * @param constraints the constraints of the problem
     * @param greatest true to choose the variable in the most constraints, false for the fewest
     */
    public NbConstraintsVariableHeuristic(Set<Constraint> constraints, boolean greatest) {
        this.constraints = constraints;
        this.greatest = greatest;
    }

    @Override
    public Variable best(Set<Variable> variables, Map<Variable, Set<Object>> domains) {
        Comparator<Variable> byCount = Comparator.comparingLong(
                x -> this.constraints.stream().filter(c -> c.getScope().contains(x)).count());
        return this.greatest ? Collections.max(variables, byCount) : Collections.min(variables, byCount);
    }
}

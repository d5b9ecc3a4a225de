package cp;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

/**
 * Chooses the variable with the largest, or the smallest, current domain.
 */
public class DomainSizeVariableHeuristic implements VariableHeuristic {

    private final boolean greatest;

    /**
     * @param greatest true to choose the largest domain, false for the smallest
     */
    public DomainSizeVariableHeuristic(boolean greatest) {
        this.greatest = greatest;
    }

    @Override
    public Variable best(Set<Variable> variables, Map<Variable, Set<Object>> domains) {
        Comparator<Variable> bySize = Comparator.comparingInt(x -> domains.get(x).size());
        return this.greatest ? Collections.max(variables, bySize) : Collections.min(variables, bySize);
    }
}

package cp;

import java.util.Map;
import java.util.Set;

import modelling.Variable;

/**
 * Chooses the variable to assign next.
 */
public interface VariableHeuristic {

    /**
     * @param variables the variables to choose from, not empty
     * @param domains the current domains of the variables
     * @return the best variable of variables
     */
    Variable best(Set<Variable> variables, Map<Variable, Set<Object>> domains);
}

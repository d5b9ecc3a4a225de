package cp;

import java.util.List;
import java.util.Set;

import modelling.Variable;

/**
 * Orders the values to try for a variable.
 */
public interface ValueHeuristic {

    /**
     * @param variable the variable
     * @param domain its current domain
     * @return the values of domain, best first
     */
    List<Object> ordering(Variable variable, Set<Object> domain);
}

package cp;

import java.util.Map;

import modelling.Variable;

/**
 * A solver of constraint satisfaction problems.
 */
public interface Solver {

    /**
     * @return an assignment of exactly the problem's variables that satisfies every constraint,
     *     or null when there is none
     */
    Map<Variable, Object> solve();
}

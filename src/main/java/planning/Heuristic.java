package planning;

import java.util.Map;

import modelling.Variable;

/**
 * Estimates the cost of reaching the goal from a state.
 */
public interface Heuristic {

    /**
     * @param state a state
     * @return the estimated cost of a plan from state to the goal
     */
    float estimate(Map<Variable, Object> state);
}

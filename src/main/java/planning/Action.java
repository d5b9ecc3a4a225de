package planning;

import java.util.Map;

import modelling.Variable;

/**
 * An action that turns a state into another.
 */
public interface Action {

    /**
     * @param state a state
     * @return true when this action can be applied in state
     */
    boolean isApplicable(Map<Variable, Object> state);

    /**
     * @param state a state in which this action is applicable, left as it is
     * @return the state that this action leads to
     */
    Map<Variable, Object> successor(Map<Variable, Object> state);

    /**
     * @return the cost of applying this action
     */
    int getCost();
}

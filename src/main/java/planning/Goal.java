package planning;

import java.util.Map;

import modelling.Variable;

/**
 * A goal of planning.
 */
public interface Goal {

    /**
     * @param state a state
     * @return true when state satisfies this goal
     */
    boolean isSatisfiedBy(Map<Variable, Object> state);
}

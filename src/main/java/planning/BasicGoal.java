package planning;

import java.util.Map;

import modelling.Variable;

/**
 * A goal given by the values that a state must hold.
 */
public class BasicGoal implements Goal {

    private final Map<Variable, Object> goal;

    /**
     * @param goal the values that a state must hold
     */
    public BasicGoal(Map<Variable, Object> goal) {
        this.goal = goal;
    }

    @Override
    public boolean isSatisfiedBy(Map<Variable, Object> state) {
        return state.entrySet().containsAll(this.goal.entrySet());
    }
}

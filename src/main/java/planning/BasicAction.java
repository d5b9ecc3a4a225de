package planning;

import java.util.HashMap;
import java.util.Map;

import modelling.Variable;

/**
 * An action given by a precondition, an effect and a cost.
 */
public class BasicAction implements Action {

    private final Map<Variable, Object> precondition;
    private final Map<Variable, Object> effect;
    private final int cost;

    /**
     * Creates an action.
     * @param precondition the values that a state must hold for the action to apply
     * @param effect the values that the action sets
     * @param cost the cost of the action
     */
    public BasicAction(Map<Variable, Object> precondition, Map<Variable, Object> effect, int cost) {
        this.precondition = precondition;
        this.effect = effect;
        this.cost = cost;
    }

    @Override
    public boolean isApplicable(Map<Variable, Object> state) {
        return state.entrySet().containsAll(this.precondition.entrySet());
    }

    @Override
    public Map<Variable, Object> successor(Map<Variable, Object> state) {
        Map<Variable, Object> next = new HashMap<>(state);
        next.putAll(this.effect);
        return next;
    }

    @Override
    public int getCost() {
        return this.cost;
    }
}

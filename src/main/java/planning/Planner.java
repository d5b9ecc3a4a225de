package planning;

import java.util.List;

/**
 * A planner for a planning problem.
 */
public interface Planner {

    /**
     * @return a plan that leads from the initial state to the goal, or null when there is none
     */
    List<Action> plan();
}

package ixbetra;

import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

import planning.Action;
import planning.Goal;

/**
 * Utility class: checks that a plan for a BasicAction problem is correct.
 */
public class PlanChecker {

    /**
     * Checks that the plan is a solution that works.
     * @param init the initial state
     * @param actions the actions to use
     * @param goal the goal
     * @param plan the plan to be checked
     * @return true if the plan is valid, that is, if using the actions in the order specified by plan
     * and starting from init will lead to a state that satisfies goal.
     */
    public static boolean isValid(Map<Variable,Object> init, Set<Action> actions, Goal goal, List<Action> plan) {
        if (plan == null)
            return false;
        // apply actions one by one and check that result matches the goal
        Map<Variable,Object> state = init;
        for (Action a : plan) {
            if (! actions.contains(a))
                return false; // a is not allowed
            if (! a.isApplicable(state))
                return false; // a is not applicable
            state = a.successor(state); // apply a
        }
        return goal.isSatisfiedBy(state); // result must satisfy the goal
    }

}

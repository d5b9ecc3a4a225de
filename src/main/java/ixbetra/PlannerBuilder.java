package ixbetra;

import java.util.Map;
import java.util.Set;

import modelling.Variable;

import planning.Action;
import planning.Goal;
import planning.Planner;

/**
 * A method for constructing a Planner.
 * It will be used for testing all implementations of Planner.
 */
@FunctionalInterface
public interface PlannerBuilder {

    /**
     * Returns a Planner for the planning problem init+actions+goal, where:
     * - init is the initial state
     * - actions are the available actions
     * - goal is the goal to be reached
     * @param init the initial state
     * @param actions the available actions
     * @param goal the goal to reach
     * @return a planner for this planning problem
     */
    public Planner build(Map<Variable,Object> init, Set<Action> actions, Goal goal);

}

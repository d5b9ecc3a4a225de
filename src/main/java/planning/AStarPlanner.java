/*
 * Searches for a least-cost sequence of actions from the initial state to a state that satisfies
 * the goal. States are maps from variables to values, so equal assignments count as one search
 * node. plan() keeps, in parallel maps, each state's cheapest known cost, its A* priority, its
 * predecessor and the action that reached it. When a goal state is selected, plan() walks the
 * predecessors back to build the plan; it returns null when no goal state is reachable.
 */
package planning;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

/**
 * A planner that finds a plan of least total cost with the A* search.
 */
public class AStarPlanner implements Planner {

    private final Map<Variable, Object> initialState;
    private final Set<Action> actions;
    private final Goal goal;
    private final Heuristic heuristic;

    /**
     * Creates a planner.
     * @param initialState the initial state
     * @param actions the actions that a plan may use
     * @param goal the goal to reach
     * @param heuristic estimates the cost to the goal, without overestimating it
     */
    public AStarPlanner(Map<Variable, Object> initialState, Set<Action> actions, Goal goal, Heuristic heuristic) {
        this.initialState = initialState;
        this.actions = actions;
        this.goal = goal;
        this.heuristic = heuristic;
    }

    @Override
    public List<Action> plan() {
        // The four maps are updated together: distance holds the cheapest known cost from the
        // initial state, estimate holds that cost plus the heuristic, and father and plan hold the
        // predecessor and the action that reached each state.
        Map<Map<Variable, Object>, Float> distance = new HashMap<>();
        Map<Map<Variable, Object>, Float> estimate = new HashMap<>();
        Map<Map<Variable, Object>, Map<Variable, Object>> father = new HashMap<>();
        Map<Map<Variable, Object>, Action> plan = new HashMap<>();
        Set<Map<Variable, Object>> open = new HashSet<>();
        distance.put(this.initialState, 0f);
        estimate.put(this.initialState, this.heuristic.estimate(this.initialState));
        open.add(this.initialState);
        while (!open.isEmpty()) {
            Map<Variable, Object> state = null;
            // A linear scan picks the open state with the lowest estimate. Among equal estimates
            // the first one met wins, so ties follow HashSet iteration order.
            for (Map<Variable, Object> s : open) {
                if (state == null || estimate.get(s) < estimate.get(state)) {
                    state = s;
                }
            }
            if (this.goal.isSatisfiedBy(state)) {
                LinkedList<Action> result = new LinkedList<>();
                // The initial state has no father entry, so the walk stops there. If the initial
                // state already satisfies the goal, the plan is empty.
                for (Map<Variable, Object> s = state; father.containsKey(s); s = father.get(s)) {
                    result.addFirst(plan.get(s));
                }
                return result;
            }
            open.remove(state);
            for (Action a : this.actions) {
                if (a.isApplicable(state)) {
                    Map<Variable, Object> next = a.successor(state);
                    float d = distance.get(state) + a.getCost();
                    // A state is (re)opened when it is unseen or reached more cheaply, even if it
                    // was expanded before. For example, distance 4 plus cost 3 gives d = 7, and a
                    // heuristic value of 2 makes its estimate 9.
                    if (!distance.containsKey(next) || d < distance.get(next)) {
                        distance.put(next, d);
                        estimate.put(next, d + this.heuristic.estimate(next));
                        father.put(next, state);
                        plan.put(next, a);
                        open.add(next);
                    }
                }
            }
        }
        return null;
    }
}

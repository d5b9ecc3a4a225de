package ixbetra;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

import planning.Action;
import planning.BasicAction;
import planning.BasicGoal;
import planning.Goal;
import planning.Planner;

/**
 * Class for testing implementations of Planner that try to find optimal plans.
 */
public class ShortestPlanPlannerTests {

    protected PlannerBuilder builder;

    /**
     * Creates a new tester for Planners, using builder to create the planners being tested.
     * @param builder the builder for the planners being tested
     */
    public ShortestPlanPlannerTests(PlannerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Tests the Planner returned by builder on various problems.
     * Verifies that this planner always attempts to find a shortest plan.
     * 
     * @return true if the Planner passed the test, false otherwise
     */
    public boolean testPlan() {
        boolean res = true;
        // problems where the only way to be non-optimal is to return [a1, a2] when [a3] works
        for (Map<Variable,Object> init : Assignments.getAllAssignments()) {
            for (Map<Variable,Object> goalSpec : Assignments.getAllAssignments()) {
                Goal goal = new BasicGoal(goalSpec);
                // try all actions a1
                for (Map<Variable,Object> cond1 : Assignments.getAllAssignments()) {
                    // The check is on entrySet, so cond1 must match init on every variable it
                    // names. For example, cond {x=1} is applicable in init {x=1, y=2}, but {x=2}
                    // is not.
                    if (init.entrySet().containsAll(cond1.entrySet())) {
                        for (Map<Variable,Object> eff1 : Assignments.getAllAssignments()) {
                            // a1 is applicable in init with effect eff1
                            Action a1 = new BasicAction(cond1, eff1, 1);
                            Map<Variable,Object> state1 = a1.successor(init);
                            // if state1 satisfies the goal g, there is a size-1 plan
                            // do not try actions a2,a3 that lead to non-optimal plans in this case as they are valid
                            if (! goal.isSatisfiedBy(state1)) { // get here only when a1 is not enough
                                // try all actions a2
                                for (Map<Variable,Object> cond2 : Assignments.getAllAssignments()) {
                                    // a2 must not be applicable in init, so it can only be used
                                    // after a1. This leaves [a1, a2] as the only two-step route
                                    // through a2.
                                    if ((! init.entrySet().containsAll(cond2.entrySet())) && state1.entrySet().containsAll(cond2.entrySet())) {
                                        for (Map<Variable,Object> eff2 : Assignments.getAllAssignments()) {
                                            // a2 is applicable in state1 (but not in init) with effect eff2
                                            Action a2 = new BasicAction(cond2, eff2, 1);
                                            Map<Variable,Object> state2 = a2.successor(state1);
                                            // if state2 satisfies the goal g, there is a non-optimal size 2 plan [a1, a2]
                                            if (goal.isSatisfiedBy(state2)) { // get here only when [a1, a2] is enough
                                                // try all actions a3
                                                for (Map<Variable,Object> cond3 : Assignments.getAllAssignments()) {
                                                    if (init.entrySet().containsAll(cond3.entrySet())) {
                                                        for (Map<Variable,Object> eff3 : Assignments.getAllAssignments()) {
                                                            // a3 is applicable in init with effect eff3
                                                            Action a3 = new BasicAction(cond3, eff3, 1);
                                                            Map<Variable,Object> state3 = a3.successor(init);
                                                            // if state3 satisfies the goal g, there is a size-1 plan [a3]
                                                            // that is better than [a1, a2]
                                                            if (goal.isSatisfiedBy(state3)) { // get here only when [a3] is enough
                                                                // create the problem with actions a1, a2, a3
                                                                Set<Action> actions = new HashSet<>();
                                                                actions.add(a1);
                                                                actions.add(a2);
                                                                actions.add(a3);
                                                                // the best plan is [a3], except if the problem is already solved in init
                                                                List<Action> goodPlan = null;
                                                                // This case arises when init already meets the goal
                                                                // but a1 leads away from it. The expected plan is
                                                                // then the empty list.
                                                                if (goal.isSatisfiedBy(init)) 
                                                                    goodPlan = Collections.emptyList();
                                                                else
                                                                    goodPlan = Collections.singletonList(a3);
                                                                // [a3] is the only one-action plan, since a1 alone
                                                                // misses the goal and a2 cannot start. This is why
                                                                // an exact comparison with goodPlan is sound.
                                                                res = res && checkPlan(init, actions, goalSpec, goodPlan);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // n-domain tests
        for  (int n=1 ; n<7 ; n++) {
            // These problems are solved with all actions. checkPlanWithoutCost judges both
            // validity and length against getOptimalSize().
            BasicDomain nDomain = new BasicDomain(n);
            Map<Variable,Object> init = nDomain.getInitialState();
            Goal goal = nDomain.getGoal();
            Set<Action> actions = nDomain.getActionsWithoutCost();		
            Planner p = builder.build(init, actions, goal);
            List<Action> plan = p.plan();
            if (! nDomain.checkPlanWithoutCost(plan)) {
                System.out.println("plan() returned "+plan+" for ");
                System.out.println(PlannerTests.toString(p, init, actions, goal)); 
                System.out.println("but this is not valid or not optimal (optimal size is "+(nDomain.getOptimalSize())+")");
                // Returns at once, so failures already recorded in res are not reported and larger
                // n are skipped.
                return false;
            }
        }
        return res ;
    }

    /**
     * Passes only when the returned plan equals goodPlan element by element. Any other valid plan,
     * even one of the same length, fails.
     */
    private boolean checkPlan(final Map<Variable,Object> init, final Set<Action> actions, final Map<Variable,Object> subgoal, List<Action> goodPlan) {
        Goal g = new BasicGoal(subgoal);
        // The planner gets its own copy of init. Any change it makes to the map cannot reach the
        // init that the enclosing loops keep reusing.
        Planner p = builder.build(new HashMap<>(init), actions, g);
        List<Action> plan = p.plan();
        // A null plan never equals goodPlan, so returning no plan counts as a failure.
        if (! goodPlan.equals(plan)) {
            // print is used instead of println because toString ends without a line separator.
            // This keeps ", expected" on the same line as the goal.
            System.out.print("plan() returned "+plan+" for ");
            System.out.print(PlannerTests.toString(p, init, actions, g));
            System.out.println(", expected "+goodPlan);
            return false;
        }
        return true;
    }
	
}

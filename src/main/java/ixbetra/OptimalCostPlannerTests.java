package ixbetra;

import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

import planning.Action;
import planning.Goal;
import planning.Planner;

/**
 * Class for testing implementations of Planner that try to find plans of least total cost.
 */
public class OptimalCostPlannerTests {

    /**
     * Kept so that a fresh planner is built for each domain in testPlan.
     */
    protected PlannerBuilder builder;

    /**
     * Creates a new tester for Planners, using builder to create the planners being tested.
     * @param builder the builder for the planners being tested
     */
    public OptimalCostPlannerTests(PlannerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Tests the Planner returned by builder on the n-domains with costs.
     * Verifies that this planner always finds a plan of least total cost.
     *
     * @return true if the Planner passed the test, false otherwise
     */
    public boolean testPlan() {
        // Domain sizes 1 to 6 are tried in turn. The first plan that fails the check ends the
        // test, so the larger sizes are not run.
        for (int n = 1; n < 7; n++) {
            BasicDomain nDomain = new BasicDomain(n);
            Map<Variable,Object> init = nDomain.getInitialState();
            Goal goal = nDomain.getGoal();
            Set<Action> actions = nDomain.getActionsWithCost();
            Planner p = builder.build(init, actions, goal);
            List<Action> plan = p.plan();
            if (! nDomain.checkPlanWithCost(plan)) {
                System.out.println("plan() returned "+plan+" for ");
                // Prints the planner together with the problem it was built for, so a failure
                // shows what was asked.
                System.out.println(PlannerTests.toString(p, init, actions, goal));
                System.out.println("but this is not valid or not optimal (optimal cost is "+(nDomain.getOptimalCost())+")");
                return false;
            }
        }
        return true;
    }
}

package ixbetra;

import java.util.Arrays;
import java.util.Collections;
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
 * Checks that a planner returns a valid plan exactly when the problem is solvable. Plan length is
 * not checked here.
 */
public class PlannerTests {

    protected PlannerBuilder builder;

    /**
     * Creates a new tester for Planners, using builder to create the planners being tested.
     * @param builder the builder for the planners being tested
     */
    public PlannerTests(PlannerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Tests the Planner returned by builder on various problems.
     * Stops running further tests as soon as one fails.
     * @return true if the Planner passed all tests, false otherwise
     */
    public boolean testPlan() {
        boolean res = true;
        // no action, for all initial states and goals
        for (Map<Variable,Object> init : Assignments.getAllAssignments()) {
            for (Map<Variable,Object> goalSpec : Assignments.getAllAssignments()) {
                Set<Action> actions = Collections.emptySet(); // no action
                Goal g = new BasicGoal(goalSpec); // goal
                boolean solvable = g.isSatisfiedBy(init); // problem solvable iff goal already true
                // The && short-circuits, so once res is false the later problems are not even
                // built or planned. Swapping the operands would run every problem and print every
                // failure.
                res = res && testPlan(init, actions, g, solvable);
            }
        }
        // cond = {} eff = g for all initial states and goals
        for (Map<Variable,Object> init : Assignments.getAllAssignments()) {
            for (Map<Variable,Object> goalSpec : Assignments.getAllAssignments()) {
                // An empty condition makes this action applicable in every initial state, which is
                // why every pairing counts as solvable.
                Action a = new BasicAction(Assignments.getEmptyAssignment(), goalSpec, 1); // 1 action that reaches the goal
                Set<Action> actions = Collections.singleton(a);
                Goal g = new BasicGoal(goalSpec);
                res = res && testPlan(init, actions, g, true); // problem always solvable
            }
        }
        // The solvable flags below expect that no effect from one list can make a goal from the
        // other list true. Under that expectation, only a goal that already holds in init can be
        // reached.
        List<Map<Variable,Object>> subgoals = Arrays.asList(Assignments.getSingletonAssignment1(), Assignments.getPartialAssignment1(), Assignments.getCompleteAssignment1());
        List<Map<Variable,Object>> effects = Arrays.asList(Assignments.getSingletonAssignment2(), Assignments.getPartialAssignment2(), Assignments.getCompleteAssignment2());
        // all conditions, for all initial states, goals of type 1 and effects of type 2
        for (Map<Variable,Object> init : Assignments.getAllAssignments()) {
            for (Map<Variable,Object> goalSpec : subgoals) {
                // A fresh set is built for each goal. It holds every condition paired with every
                // effect, so there are actions applicable in any state.
                Set<Action> actions = new HashSet<>();
                for (Map<Variable,Object> cond : Assignments.getAllAssignments()) {
                    for (Map<Variable,Object> eff : effects) {
                        Action a = new BasicAction(cond, eff, 1);
                        actions.add(a);
                    }
                }
                Goal g = new BasicGoal(goalSpec);
                boolean solvable = g.isSatisfiedBy(init); // problem solvable iff goal already true
                res = res && testPlan(init, actions, g, solvable);
            }
        }
        // all conditions, for all initial states, goals of type 2 and effects of type 1
        for (Map<Variable,Object> init : Assignments.getAllAssignments()) {
            for (Map<Variable,Object> goalSpec : effects) {
                Set<Action> actions = new HashSet<>();
                for (Map<Variable,Object> cond : Assignments.getAllAssignments()) {
                    for (Map<Variable,Object> eff : subgoals) {
                        Action a = new BasicAction(cond, eff, 1);
                        actions.add(a);
                    }
                }
                Goal g = new BasicGoal(goalSpec);
                boolean solvable = g.isSatisfiedBy(init); // problem solvable iff goal already true
                res = res && testPlan(init, actions, g, solvable);
            }
        }
        // n-domain tests
        for  (int n=1 ; n<7 ; n++) {
            BasicDomain nDomain = new BasicDomain(n);
            Map<Variable,Object> init = nDomain.getInitialState();
            Goal goal = nDomain.getGoal();
            Set<Action> actions = nDomain.getActionsWithoutCost();		
            // a plan exists
            res = res && testPlan(init, actions, goal, true);
            // no plan exists with only the useless actions
            actions = nDomain.getOnlyUselessActions();
            res = res && testPlan(init, actions, goal, false);
        }
        // test domain
        DeadEndDomain dDomain = new DeadEndDomain();
        Map<Variable,Object> init = dDomain.getInitialState();
        Goal goal = dDomain.getGoal();
        Set<Action> actions = dDomain.getActions();		
        // a plan exists
        res = res && testPlan(init, actions, goal, true);
        return res;
    }
	
    /**
     * Tests the Planner returned by builder on a given planning problem.
     * The problem is defined by the following parameters:
     * - initial state: init
     * - list of actions: actions
     * - goal: goal
     * 
     * @param init the initial state
     * @param actions the actions to use
     * @param goal the goal
     * @param solvable true if this problem is solvable, false is this problem is not solvable
     * @return true if the Planner passed the test, false otherwise
     */
    public boolean testPlan(final Map<Variable,Object> init, final Set<Action> actions, final Goal goal, boolean solvable) {
        Planner p = builder.build(init, actions, goal);
        List<Action> plan = p.plan();
        // Only null means no plan. An empty list counts as a found plan and is then checked by
        // PlanChecker.
        boolean planFound = (plan != null);
        if (planFound && ! solvable) {
            System.out.println("plan() returned plan "+plan+" for ");
            System.out.println(toString(p, init, actions, goal));
            System.out.println(" while this problem has no plan");
            return false;
        }
        if ((! planFound) && solvable) {
            System.out.println("plan() returned null for ");
            System.out.println(toString(p, init, actions, goal));
            System.out.println(" while this problem has a plan");
            return false;
        }
        // When a plan is expected, any valid plan passes, whatever its length.
        if (planFound) {
            boolean valid = PlanChecker.isValid(init, actions, goal, plan);
            if (! valid) {
                System.out.println("plan() returned "+plan+" for ");
                System.out.println(toString(p, init, actions, goal));
                System.out.println("but this plan is incorrect");
                return false;
            }
        }
        return true;
    }
	
    /**
     * Returns the printable representation of the planner, initial state, actions and goal given as arguments.
     * @param p the planner to print
     * @param init the initial state
     * @param actions the available actions
     * @param goal the goal
     * @return the printable representation of the planner, initial state, actions and goal
     */
    public static String toString(Planner p, final Map<Variable,Object> init, final Set<Action> actions, final Goal goal) {
        // Each part is indented by two spaces. No separator follows the goal, so the caller
        // decides how the last line ends.
        StringBuffer res = new StringBuffer();
        res.append("  planner "+p);
        res.append(System.lineSeparator());
        res.append("  initial state "+init);
        res.append(System.lineSeparator());
        if (actions.isEmpty()) {
            res.append("  no action");
        } else {
            res.append("  actions");
            res.append(System.lineSeparator());
            for (Action a : actions) {
                res.append("  - "+a);
                res.append(System.lineSeparator());
            }
        }
        res.append("  goal "+goal);
        return res.toString();
    }

}

package ixbetra;

import java.util.Map;

import modelling.Variable;

import planning.AStarPlanner;
import planning.Heuristic;

import testutil.Util;

/**
 * This class tests some methods of the {@link AStarPlanner} with different {@link Heuristic} implementations.
 */
public class AStarPlannerTests {

	
	/**
	 * Execute a few tests on {@link AStarPlanner#plan()}.
	 * 
	 * @return true if all tests succeeds
	 */
	public static boolean testPlan() {
		Util.log("AStarPlannerTests", "testPlan");
		boolean success = true;
		
		// Heuristic returning 0 for all states: A* behaves like uniform-cost search
		Heuristic uniform = new Heuristic() {
			@Override
			public float estimate(Map<Variable, Object> s) {
				return 0;
			}		
			@Override
			public String toString() {
				return "Heuristic returning 0 for all states";
			}
		};
		
		// Every planner from this builder shares the single zero heuristic instance.
		PlannerBuilder builder0 = (st, a, g) -> new AStarPlanner(st, a, g, uniform);

		// Heuristic return 1 except for goal states
		PlannerBuilder builderg = (st, a, g) -> new AStarPlanner(st, a, g, 
				new Heuristic() {
					@Override
					public float estimate(Map<Variable, Object> s) {
						// Evaluated against the goal g passed to the builder, so each planner's
						// heuristic matches its own goal.
						return g.isSatisfiedBy(s) ? 0 : 1f;
					}
					@Override
					public String toString() {
						return "Heuristic returning 1 for all states except the goal states (0)";
					}
				});
		
		PlannerBuilder[] builders = new PlannerBuilder[]{
				builder0, 
				builderg};
		for(PlannerBuilder builder : builders) {
			PlannerTests pt = new PlannerTests(builder);
			// Short-circuiting skips all remaining suites, including those for later builders,
			// after the first failure.
			success = success && pt.testPlan();
			ShortestPlanPlannerTests sppt = new ShortestPlanPlannerTests(builder);
			success = success && sppt.testPlan();
			OptimalCostPlannerTests opct = new OptimalCostPlannerTests(builder);
			success = success && opct.testPlan();
		}
		
		return Util.result(success);
	}
}

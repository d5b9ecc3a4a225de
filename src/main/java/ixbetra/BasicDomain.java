package ixbetra;

import java.util.ArrayList;
import java.util.Collection;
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

/**
 * This class implements a planning domain that can be used to test the performances of your planners.
 * 
 * It contains n boolean variables x0, x1, ..., x(n-1) which are all initially set to false.  
 * The goal is to set them all to true.
 * 
 * It contains three types of actions:
 *     A1) those that fix one variable
 *     A2) those that fix two variables
 *     A3) those that fix three variables
 * For each type, all combinations of unfixed variables are considered, resulting in n, n x (n-1)/2 and n x (n-1) x (n-2)/6 actions, respectively.
 * 
 * The cost of an action is 1, except for actions in A3 which cost 10 in the set of actions with cost.
 * 
 * This domain conforms to the idea that the shorter plans are not necessarily less costly.
 * It can be used to test optimal and a-star planners.
 */



public class BasicDomain {
	
	/**
	 * DOUBLE_EFFECT_COST equals SINGLE_EFFECT_COST, so pairing variables halves the cost, while a
	 * triple at 10 costs more than three singles; the shortest plan is then not the cheapest.
	 */
	private static final int SINGLE_EFFECT_COST = 1;
	private static final int DOUBLE_EFFECT_COST = 1;
	private static final int TRIPLE_EFFECT_COST = 10;
	protected int n;
	private Variable[] variables;
	private Map<Variable,Object> initialState;
	private Map<Variable,Object> subgoals;
	private Set<Action> singleEffectActions;
	private Set<Action> singleEffectActionsWithCost;
	private Set<Action> doubleEffectActions;
	private Set<Action> doubleEffectActionsWithCost;
	private Set<Action> tripleEffectActions;
	private Set<Action> tripleEffectActionsWithCost;
	
	public BasicDomain(int n) {
		// Only zero is rejected here; a negative n fails at the array allocation below with
		// NegativeArraySizeException.
		if(n == 0) {
			throw new IllegalArgumentException("Cannot create a basic domain with no variable");
		}
		this.n = n;
		// create the variables
		this.variables = new Variable[this.n];
		Set<Object> domain = new HashSet<>();
		domain.add(false);
		domain.add(true);
		for(int i = 0; i < this.n; i++) {
			// Anonymous subclass so variables print as their bare name, keeping printed plans
			// short.
			variables[i] = new Variable("x" + i, domain) {
				@Override
				public String toString() {
					return super.getName();
				}
			};
		}
		
		// create initial state
		this.initialState = new HashMap<>();
		for(int i = 0; i < this.n; i++) {
			this.initialState.put(this.variables[i], false);
		}
		
		// create subgoals
		this.subgoals = new HashMap<>();
		for(int i = 0; i < this.n; i++) {
			this.subgoals.put(this.variables[i], true);
		}
		
		// create actions with a single effect
		this.singleEffectActions = new HashSet<>();
		this.singleEffectActionsWithCost = new HashSet<>();
		for(int i = 0; i < this.n; i++) {
			Map<Variable,Object> precondition = Collections.singletonMap(this.variables[i], false);
			Map<Variable,Object> effect = Collections.singletonMap(this.variables[i], true);
			this.singleEffectActions.add(new BasicAction(precondition, effect, SINGLE_EFFECT_COST));
			this.singleEffectActionsWithCost.add(new BasicAction(precondition, effect, SINGLE_EFFECT_COST));
		}
		
		// create actions with a two effects
		this.doubleEffectActions = new HashSet<>();
		this.doubleEffectActionsWithCost = new HashSet<>();
		for(int i = 0; i < this.n; i++) {
			// Starting j at i + 1 yields each unordered pair once: n = 4 gives 6 actions.
			for (int j = i + 1; j < this.n; j++) {
				Map<Variable,Object> precondition = new HashMap<>();
				precondition.put(this.variables[i], false);
				precondition.put(this.variables[j], false);
				Map<Variable,Object> effect = new HashMap<>();
				effect.put(this.variables[i], true);
				effect.put(this.variables[j], true);
				// The cost-free sets give every action cost 1; only the WithCost sets use the pair
				// and triple costs.
				this.doubleEffectActions.add(new BasicAction(precondition, effect, SINGLE_EFFECT_COST));
				this.doubleEffectActionsWithCost.add(new BasicAction(precondition, effect, DOUBLE_EFFECT_COST));
			}
		}
		
		// create actions with a three effects
		this.tripleEffectActions = new HashSet<>();
		this.tripleEffectActionsWithCost = new HashSet<>();
		for(int i = 0; i < this.n; i++) {
			for (int j = i + 1; j < this.n; j++) {
				// With i < j < k, n = 5 gives 10 triples.
				for (int k = j + 1; k < this.n; k++) {
					Map<Variable,Object> precondition = new HashMap<>();
					precondition.put(this.variables[i], false);
					precondition.put(this.variables[j], false);
					precondition.put(this.variables[k], false);
					Map<Variable,Object> effect = new HashMap<>();
					effect.put(this.variables[i], true);
					effect.put(this.variables[j], true);
					effect.put(this.variables[k], true);
					this.tripleEffectActions.add(new BasicAction(precondition, effect, SINGLE_EFFECT_COST));
					this.tripleEffectActionsWithCost.add(new BasicAction(precondition, effect, TRIPLE_EFFECT_COST));
				}
			}
		}
	}

	public Map<Variable,Object> getInitialState() {
		// Returns a copy so callers cannot change the stored initial state.
		return new HashMap<>(this.initialState);
	}
	
	public Goal getGoal() {
		return new BasicGoal(subgoals);
	}
	
	public Set<Action> getActionsWithoutCost() {
		Set<Action> allActions = new HashSet<>();
		allActions.addAll(this.singleEffectActions);
		allActions.addAll(this.doubleEffectActions);
		allActions.addAll(this.tripleEffectActions);
		return allActions;
	}
	
	public Set<Action> getActionsWithCost() {
		Set<Action> allActions = new HashSet<>();
		allActions.addAll(this.singleEffectActions);
		allActions.addAll(this.doubleEffectActionsWithCost);
		allActions.addAll(this.tripleEffectActionsWithCost);
		return allActions;
	}
	
	public Set<Action> getOnlyUselessActions(){
		Set<Action> onlyUselessActions = new HashSet<>();
		
		// Every precondition requires its variables to be false, so no variable is fixed twice.
		// With odd n, pairs alone always leave one variable unset; with even n not divisible by 3,
		// triples alone do. When n is divisible by 6 the set is empty.
		if(n % 2 != 0) {
			onlyUselessActions.addAll(this.doubleEffectActions);
		}
		else if(n % 3 != 0) {
			onlyUselessActions.addAll(this.tripleEffectActions); 
		}
		
		return onlyUselessActions;
	}
	
	public boolean checkPlanWithoutCost(List<Action> plan) {
		if(!PlanChecker.isValid(this.initialState, this.getActionsWithoutCost(), new BasicGoal(this.subgoals), plan)) {
			return false;
		}
		// A valid plan must also have the minimum length given by getOptimalSize.
		return plan.size() == this.getOptimalSize();
	}
	
	public boolean checkPlanWithCost(List<Action> plan) {
		if(!PlanChecker.isValid(this.initialState, this.getActionsWithCost(), new BasicGoal(this.subgoals), plan)) {
			return false;
		}
		Integer cost = 0;
		for(Action a : plan) {
				cost += a.getCost();
		}
		return cost == this.getOptimalCost();
	}
	
	public int getOptimalSize() {
		Collection<Integer> possibleSizes = new HashSet<>();
		possibleSizes.add(this.n); // All actions with a single variable
		// n = 5: 2 pairs and 1 single, 3 actions.
		possibleSizes.add(this.n / 2 + this.n % 2); //All actions with two variables and at most one with a single variable
		possibleSizes.add(this.n / 3 + this.n % 3); //All actions with three variables and at most two with a single variable
		// Remainder 2 is covered by one pair instead of two singles: n = 5 gives 1 triple + 1 pair
		// = 2 actions, the minimum.
		if(this.n % 3 == 2) possibleSizes.add(this.n / 3 + 1); //All actions with three variables and one with two variables
		// Duplicate candidates collapse in the set; the smallest is the optimal length.
		return Collections.min(possibleSizes);
	}
	
	public int getOptimalCost() {
		List<Integer> possibleCosts = new ArrayList<>();
		possibleCosts.add(this.n * SINGLE_EFFECT_COST); // All actions with a single variable
		// n = 5: 5 singles cost 5, 2 pairs + 1 single cost 3, 1 triple + 2 singles cost 12, 1
		// triple + 1 pair cost 11; minimum 3.
		possibleCosts.add((this.n / 2) * DOUBLE_EFFECT_COST + (this.n % 2)*SINGLE_EFFECT_COST); //All actions with two variables and at most one with a single variable
		possibleCosts.add((this.n / 3) * TRIPLE_EFFECT_COST + (this.n % 3)* SINGLE_EFFECT_COST); //All actions with three variables and at most two with a single variable
		if(this.n % 3 == 2) possibleCosts.add((this.n / 3) * TRIPLE_EFFECT_COST + DOUBLE_EFFECT_COST); //All actions with three variables and one with two variables
		return Collections.min(possibleCosts);
	}
}

package ixbetra;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

import planning.Action;
import planning.BasicAction;
import planning.BasicGoal;
import planning.Goal;

public class DeadEndDomain {
	
	/** Create the domain. */
	public DeadEndDomain() {
		Set<Object> domain = new HashSet<>(); // {false, true}
		domain.add(false);
		domain.add(true);
		// create variables x0, x1, x2 with domain {false, true}
		for (int i=0 ; i<3 ; i++) {
			variables[i] = new Variable("x"+i, domain) {
				@Override
				public String toString() {
					return super.getName();
				}
			};
		}
		this.initialState = new HashMap<>();
		for (int i=0 ; i<3 ; i++) {
			this.initialState.put(this.variables[i], false);
		}
		this.subgoals = new HashMap<>();
		this.subgoals.put(this.variables[0], true);
		this.subgoals.put(this.variables[2], true);
		Action a1 = new Action() { // always applicable, toggles x0
			@Override
			public Map<Variable, Object> successor(Map<Variable, Object> state) throws IllegalArgumentException {
				Map<Variable, Object> res = new HashMap<>(state);
				boolean b = ! Boolean.TRUE.equals(state.get(variables[0]));
				res.put(variables[0], b);
				return res;
			}
			@Override
			public boolean isApplicable(Map<Variable, Object> state) throws IllegalArgumentException {
				return true;
			}
			@Override
			public int getCost() {
				return 1;
			}
			@Override
			public int hashCode() {
				return 0;
			}
			@Override
			public String toString() {
				return "if x0 is false then set it true, otherwise set x1 true";
			}
		};
		Action a2 = new BasicAction(Collections.singletonMap(this.variables[1], false), Collections.singletonMap(this.variables[2], true), 1);
		this.actions = new HashSet<>();
		this.actions.add(a1);
		this.actions.add(a2);
	}
	
	/** Returns the initial state. */
	public Map<Variable,Object> getInitialState() {
		return new HashMap<>(this.initialState);
	}
	
	/** Returns the 2 subgoals x0=true and x2=true. */
	public Goal getGoal() {
		return new BasicGoal(this.subgoals);
	}
	
	/** Returns the 2 actions, the first one toggling x0 and 
	 * the second one given by a BasicAction with cond x1=false and eff x2=true 
	 */
	public Set<Action> getActions() {
		return new HashSet<>(this.actions);
	}
	
	// PRIVATE VARIABLES
	
	private Variable[] variables = new Variable[3];
	private Map<Variable,Object> initialState;
	private Map<Variable,Object> subgoals;
	private Set<Action> actions;

	
}

package ixbetra;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import modelling.Variable;

import planning.BasicAction;

import testutil.Util;

/**
 * This class contains some static methods to test your implementation of the {@link BasicAction} class.
 */
public class BasicActionTests {

	/**
	 * Execute a few tests on {@link BasicAction#isApplicable(Map)}.
	 * 
	 * @return true if all tests succeeds
	 */
	public static boolean testIsApplicable() {
		Util.log("BasicActionTests", "testIsApplicable");
		BasicAction a;
		boolean success = true;
		// basic action with empty precondition should be applicable on all states
		for(Map<Variable, Object> state : Assignments.getAllAssignments()) {
			// An empty precondition imposes no requirement, so every state from getAllAssignments
			// must pass.
			a = new BasicAction(Collections.emptyMap(), Collections.emptyMap(), 0);
			success = success && testIsApplicable(a, state, true);
		}
		
		// basic action with singleton precondition should be applicable only on singleton1, partial1 and complete1
		a = new BasicAction(Assignments.getSingletonAssignment1(), Collections.emptyMap(), 0);
		success = success && testIsApplicable(a, Assignments.getEmptyAssignment(), false);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment2(), false);
		

		
		// basic action with partial precondition assignment 1 should be applicable only on partial1 and complete1
		a = new BasicAction(Assignments.getPartialAssignment1(), Collections.emptyMap(), 0);
		success = success && testIsApplicable(a, Assignments.getEmptyAssignment(), false);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment1(), false);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment2(), false);
	
		// basic action with complete precondition assignment 1 should be applicable on assignment 1 only
		a = new BasicAction(Assignments.getCompleteAssignment1(), Collections.emptyMap(), 0);
		success = success && testIsApplicable(a, Assignments.getEmptyAssignment(), false);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment1(), false);
		success = success && testIsApplicable(a, Assignments.getSingletonAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment1(), false);
		success = success && testIsApplicable(a, Assignments.getPartialAssignment2(), false);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment1(), true);
		success = success && testIsApplicable(a, Assignments.getCompleteAssignment2(), false);		
		
		return Util.result(success);
	}

	
	/**
	 * Execute a few tests on {@link BasicAction#successor(Map)}.
	 * 
	 * @return true if all tests succeeds
	 */
	public static boolean testSuccessor() {
		Util.log("BasicActionTests", "testSuccessor");
		BasicAction a;
		boolean success = true;
		// basic action with empty precondition should be applicable on all assignments
		for(Map<Variable, Object> effect : Assignments.getAllAssignments()) {
			// Every effect is combined with every state, so the number of checks is the square of
			// the fixture count.
			for(Map<Variable, Object> state : Assignments.getAllAssignments()) {
				// action should produce same effect on all states
				a = new BasicAction(Collections.emptyMap(), effect, 0);
				// compute expected result and run test
				Map<Variable, Object> newstate = new HashMap<>(state);
				newstate.putAll(effect);
				success = success && testSuccessor(a, state, newstate);
			}
		}
		return Util.result(success);
	}
	
	
	
	/**
	 * Execute a few tests on {@link BasicAction#getCost()}.
	 * 
	 * @return true if all tests succeeds
	 */
	public static boolean testGetCost() {
		Util.log("BasicActionTests", "testGetCost");
		// Covers costs -10 to 9, including zero and negatives; returns at the first mismatch.
		for(int cost = -10; cost <10; cost++) {
			BasicAction a = new BasicAction(Assignments.getEmptyAssignment(),Assignments.getEmptyAssignment(),cost);
			int c = a.getCost();
			if(c != cost) {
				System.out.println("getCost returned " + c + " for basic action just created with cost " + cost);
				return Util.result(false);
			}
		}
		return Util.result(true);
	}
	
	/*
	 * isApplicable on a with state s should return b.
	 */
	private static boolean testIsApplicable(BasicAction a, Map<Variable, Object> s, boolean b) {
		boolean ap = a.isApplicable(s);
		if(ap != b)	{
			System.out.println("isApplicable returned " + ap + " for action " + a + " and state " + s);
			return false;
		}
		return true;
	}
	

	/*
	 * successor on action a with state s should return n.
	 */
	private static boolean testSuccessor(BasicAction a, Map<Variable, Object> s, Map<Variable, Object> n) {
		// make a copy of the initial for testing after the call to successor
		Map<Variable, Object> initial = new HashMap<>(s);
		Map<Variable, Object> succ = a.successor(s);
		if(!succ.equals(n)) {
			System.out.println("successor returned " + succ + " instead of " + n + " for action " + a + " and state " + s);
			return false;
		}
		// successor must return a new map and leave its argument unchanged.
		if(! initial.equals(s)) {
			System.out.println("successor modified the initial state: was " + initial + " and became " + s + " after call to successor on action " + a);
			return false;
		}
		return true;
	}
}

package ixbetra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Variable;

/*
 * Collection of assignments used for the tests on basic actions and goals.
 *
 */
class Assignments {
	
	// same domain for all variables
	private static final int NB_VARIABLES = 10;
	private static final int NB_VALUES = 10;
	
	private static Variable getVariable(int i) {
		Set<Object> domain = new HashSet<>();
		for(int value = 0; value < NB_VALUES; value++) {
			domain.add(value);
		}
		return new Variable("x" + i, domain);
	}

	/**
	 * @return a list of all the test assignments to the set of variables
	 */
	public static List<Map<Variable, Object>> getAllAssignments() {
		List<Map<Variable, Object>> assignments = new ArrayList<>();
		assignments.add(getEmptyAssignment());
		assignments.add(getSingletonAssignment1());
		assignments.add(getSingletonAssignment2());
		assignments.add(getPartialAssignment1());
		assignments.add(getPartialAssignment2());
		assignments.add(getCompleteAssignment1());
		assignments.add(getCompleteAssignment2());
		return assignments;
	}

	/**
	 * @return a complete assignment to the set of variables
	 */
	public static Map<Variable, Object> getCompleteAssignment1() {
		Map<Variable, Object> c = new HashMap<>();
		for(int i = 0; i < NB_VARIABLES; i++) {
			c.put(getVariable(i), i % NB_VALUES);
		}
		return c;
	}

	/**
	 * @return a complete assignment to the set of variables different from getCompleteAssignment1()
	 */
	public static Map<Variable, Object> getCompleteAssignment2() {
		Map<Variable, Object> c = new HashMap<>();
		for(int i = 0; i < NB_VARIABLES; i++) {
			c.put(getVariable(i), (i+1) % NB_VALUES);
		}
		return c;
	}

	/**
	 * @return a partial assignment
	 */
	public static Map<Variable, Object> getPartialAssignment1() {
		Map<Variable, Object> p = new HashMap<>();
		for(int i = 0; i < NB_VARIABLES; i += 2) {
			p.put(getVariable(i), i % NB_VALUES);	
		}
		return p;
	}
	
	/**
	 * @return a partial assignment, different from getPartialAssignment1()
	 */
	public static Map<Variable, Object> getPartialAssignment2() {
		Map<Variable, Object> p = new HashMap<>();
		for(int i = 0; i < NB_VARIABLES; i += 2) {
			p.put(getVariable(i), (i + 1) % NB_VALUES);	
		}
		return p;
	}
	
	/**
	 * @return a singleton assignment
	 */
	public static Map<Variable, Object> getSingletonAssignment1() {
		return Collections.singletonMap(getVariable(0), 0);
	}
	
	/**
	 * @return a singleton assignment with a different value than getSingletonAssignment1()
	 */
	public static Map<Variable, Object> getSingletonAssignment2() {
		return Collections.singletonMap(getVariable(0), 1);
	}
	
	/**
	 * @return an empty assignment
	 */
	public static Map<Variable, Object> getEmptyAssignment() {
		return Collections.emptyMap();
	}
}

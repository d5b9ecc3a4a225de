package callerel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import modelling.Variable;

import testutil.Util;

/**
 * This class contains some static methods to test your implementation of the {@link Variable} class.
 */
public class VariableTests {


	/**
	 * Execute a few tests on {@link Variable#getName()}.
	 * 
	 * @return true if all tests succeed.
	 */
	public static boolean testGetName() {
		Util.log("VariableTests", "testGetName");
		HashSet<Object> domain = new HashSet<>(Arrays.asList(1, 2, 3));
		// Names include one with an inner space, so getName must return the string exactly as
		// passed to the constructor.
		String[] names = {"x1", "x 1", "x"};
		boolean success = true;
		for(String n : names) {
			Variable v = new Variable(n, domain);
			// With &&, checks after the first failure are skipped, so at most one mismatch is
			// printed per run.
			success = success && checkName(v, n);
		}
		return Util.result(success);
	}

	/**
	 * Execute a few tests on {@link Variable#getDomain()}.
	 * 
	 * @return true if all tests succeed.
	 */
	public static boolean testGetDomain() {
		Util.log("VariableTests", "testGetDomain");
		String name = "Dummy Name";
		// Covers an empty domain and a domain mixing Integer and String values; each is copied
		// into a fresh HashSet before use.
		Object[][] domains = {{}, {1}, {"A"}, {1, "A"}, {1, 2, 3, 4, 5}};
		boolean success = true;
		for(Object[] domainObj : domains) {
			Set<Object> domain = new HashSet<>();
			for(Object value : domainObj) {
				domain.add(value);
			}
			Variable v = new Variable(name, domain);			
			success = success && checkDomain(v, domain);
		}
		return Util.result(success);
	}

	
	/**
	 * Execute a few tests on {@link Variable#equals(Object)}.
	 * 
	 * @return true if all tests succeed.
	 */
	public static boolean testEquals() {
		Util.log("VariableTests", "testEquals");
		// a domain contains three values "val1", "val2", "val3"
		Set<Object> domain1 = new HashSet<>();
		// domain2 ends up as domain1 plus "val4", so the two sets differ.
		Set<Object> domain2 = new HashSet<>();
		for(int i = 1; i < 4; i++) {
			domain1.add("val" + i);
			domain2.add("val" + i);
		}
		domain2.add("val4");
		
		// v1, v2 and v3 are all equal
		Variable v1 = new Variable("x1", domain1);
		// Three distinct objects sharing one domain instance: equals must hold between separate
		// objects, not just by identity.
		Variable v2 = new Variable("x1", domain1);
		Variable v3 = new Variable("x1", domain1);
		
		// v4 is semantically different from v1, v2 and v3
		Variable v4 = new Variable("x2", domain2);

		boolean success = true;
		// v1 v2 and v3 are equal (same name and domains)
		success = success && checkEquality(v1, v2, true);
		// Each pair is checked in both orders, so equals must be symmetric.
		success = success && checkEquality(v2, v1, true);
		success = success && checkEquality(v1, v3, true);
		success = success && checkEquality(v3, v1, true);
		success = success && checkEquality(v2, v3, true);
		success = success && checkEquality(v3, v2, true);
		// v1 v2 and v3 are different from v4 (different names)
		success = success && checkEquality(v1, v4, false);
		success = success && checkEquality(v4, v1, false);
		success = success && checkEquality(v2, v4, false);
		success = success && checkEquality(v4, v2, false);
		success = success && checkEquality(v3, v4, false);
		success = success && checkEquality(v4, v3, false);
		return Util.result(success);
	}
	
	/**
	 * Execute a few tests on {@link Variable#hashCode()}.
	 * 
	 * @return true if all tests succeed.
	 */
	public static boolean testHashCode() {
		Util.log("VariableTests", "testHashCode");
		// a domain contains three values "val1", "val2", "val3"
		Set<Object> domain = new HashSet<>();
		for(int i = 1; i < 4; i++) {
			domain.add("val" + i);
		}
		
		// v1, v2 and v3 are all equal
		Variable v1 = new Variable("x1", domain);
		Variable v2 = new Variable("x1", domain);
		Variable v3 = new Variable("x1", domain);
		
		// check that the hascode are the same
		boolean success = true;
		// Only equal variables are compared; unequal variables are not required to have different
		// hash codes.
		success = success && checkSameHashCode(v1, v2);
		success = success && checkSameHashCode(v2, v1);
		success = success && checkSameHashCode(v1, v3);
		success = success && checkSameHashCode(v3, v1);
		success = success && checkSameHashCode(v2, v3);
		success = success && checkSameHashCode(v3, v2);
		return Util.result(success);
	}
	

	/*
	 * Basic methods to do all the checking and logging.
	 */
	
	/*
	 * Return true iff getName returns the expectedName.
	 */
	static boolean checkName(Variable v, String expectedName) {
		String name = v.getName();
		// Calling equals on the expected value means a null result from getName fails the check
		// instead of throwing.
		if(!expectedName.equals(name)) {
			System.out.print("v.getName() should return \"" + expectedName + "\" for v=" + v);
			System.out.println(", but found " + name);
			return false;
		}
		return true;
	}
	
	/*
	 * Return true iff getDomain returns the expectedDomain.
	 */
	static boolean checkDomain(Variable v, Set<Object> expectedDomain) {
		Set<Object> domain = v.getDomain();
		// Set.equals compares elements regardless of order or implementation class.
		if(!expectedDomain.equals(domain)) {
			System.out.print("v.getDomain() should return \"" + expectedDomain + "\" for v=" + v);
			System.out.println(", but found " + domain);
			return false;
		}
		return true;
	}
	
	/*
	 * Return true iff x.equals(y) returns the expected value.
	 */
	static boolean checkEquality(Variable x, Variable y, boolean expected) {
		if(x.equals(y) != expected) {
			System.out.print("v.equals(w) should return " + expected + " for v=" + x + ", w=" + y);
			System.out.println(", but found " + !expected);
			return false;
		}
		return true;
	}
	
	/* 
	 * Return true iff the two given variables have the same hashcode.
	 */
	static boolean checkSameHashCode(Variable x, Variable y) {
		int hc1 = x.hashCode();
		int hc2 = y.hashCode();
		if(hc1 != hc2) {
			System.out.print("hashCode returned " + hc1 + " and " + hc2 + " for " + x + " and " + y);
			System.out.println(", but the same value is expected");
			return false;
		}
		return true;
	}
}

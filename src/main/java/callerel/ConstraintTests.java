package callerel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import modelling.BooleanVariable;
import modelling.Constraint;
import modelling.Variable;

/**
 * Helper class with methods for generic constraint tests.
 */
public class ConstraintTests {
  // Declarations of example variables and domains.
  private static Set<Object> EXAMPLE_DOMAIN = new HashSet<>(Arrays.asList(0, 1, 2));
  /**
   * The mix of plain and boolean variables covers both kinds, and x and y share one domain set.
   * Four variables give 16 ordered pairs in the pair loops.
   */
  private static Variable[] EXAMPLE_VARIABLES =
      new Variable[] {
          new Variable("x", EXAMPLE_DOMAIN),
          new Variable("y", EXAMPLE_DOMAIN),
          new BooleanVariable("z"),
          new BooleanVariable("t")
      };

  /**
   * Get some valid example variables that can be used to test constraints.
   * @return Array of 4 variables, some of them boolean and some with arbitrary domains.
   */
  public static Variable[] getExampleVariables() {
    // This returns a shallow copy, so callers can rearrange their array without touching the
    // shared one. The Variable objects themselves are shared.
    return Arrays.copyOf(EXAMPLE_VARIABLES, EXAMPLE_VARIABLES.length);
  }

  /**
   * Verify that the scope of c is as expected.
   * @param c Constraint to check
   * @param expectedScope Expected variables in the constraint's scope.
   * @return True iff the constraint's scope equals expectedScope.
   */
  public static boolean testScope(Constraint c, Variable... expectedScope) {
    // Duplicates collapse here, so testScope(c, X, X) expects a scope of one variable.
    Set<Variable> expected = new HashSet<>();
    for (Variable v : expectedScope) {
      expected.add(v);
    }
    Set<Variable> actualScope = c.getScope();
    if (!expected.equals(actualScope)) {
      System.out.print("Expected scope of " + c + " is " + expected);
      System.out.println(", but getScope() returned " + actualScope);
      return false;
    }
    return true;
  }

  /**
   * Test that incomplete assignments of the scope are rejected.
   * @param c Constraint to test.
   * @return True iff c behaves as expected.
   */
  public static boolean testScopes(Constraint c) {
    // A boolean variable never in the constraint's scope.
    BooleanVariable nvar = getFreshVar(c);
    boolean ok = true;
    Map<Variable, Object> sigma = new HashMap<>();
    // Expect the empty assignment to throw an IllegalArgumentException if c's scope is nonempty.
    ok = ok && testIsSatisfiedBy(c, sigma, null);
    // If the scope has more than one variable, assign only the first one a value of its domain.
    Iterator<Variable> scopeIter = c.getScope().iterator();
    // An empty scope would make next() throw NoSuchElementException, so c needs at least one
    // variable in scope.
    Variable var = scopeIter.next();
    // With a single-variable scope, assigning that variable would complete the assignment, so this
    // partial-assignment check is skipped.
    if (scopeIter.hasNext() && !var.getDomain().isEmpty()) {
      sigma.put(var, var.getDomain().iterator().next());
      ok = ok && testIsSatisfiedBy(c, sigma, null);
    }
    // Additionally assigning a variable not in the scope must not make the assignment valid.
    sigma.put(nvar, true);
    ok = ok && testIsSatisfiedBy(c, sigma, null);
    return ok;
  }

  /**
   * Test isSatisfiedBy with sigma, and with sigma extended by a fresh boolean variable assigned
   * true. Expected result is for both of these to behave the same.
   * @param c Constraint to test
   * @param sigma Assignment
   * @param expectedResult The expected constraint satisfaction, or null if an
   *     IllegalArgumentException is expected
   * @return True iff behavior is as expected.
   */
  public static boolean testIsSatisfiedBy(Constraint c, Map<Variable, Object> sigma,
                                           Boolean expectedResult) {
    // Results must not change when an out-of-scope variable is added. The map is copied first so
    // the caller's sigma is left unmodified.
    boolean ok = true;
    ok = ok && testIsSatisfied(c, sigma, expectedResult);
    BooleanVariable nvar = getFreshVar(c);
    sigma = new HashMap<>(sigma);
    sigma.put(nvar, true);
    ok = ok && testIsSatisfied(c, sigma, expectedResult);
    return ok;
  }

  /**
   * Verifying if c behaves as expected under assignment sigma.
   * @param c Constraint to test.
   * @param sigma Assignment.
   * @param expectedResult The expected constraint satisfaction.
   * @return True iff behavior is as expected.
   */
  private static boolean testIsSatisfied(
      Constraint c, Map<Variable, Object> sigma, Boolean expectedResult) {
    boolean result;
    // An IllegalArgumentException is treated as success only when null was expected. Otherwise it
    // is rethrown and ends the run instead of returning false.
    try {
      result = c.isSatisfiedBy(sigma);
    } catch (IllegalArgumentException ex) {
      if (expectedResult == null) {
        return true;
      } else {
        throw ex;
      }
    }
    if (expectedResult == null) {
      System.out.print("Call of isSatisfiedBy on constraint " + c + " with assignment" + sigma);
      System.out.println(" should have thrown an IllegalArgumentException but did not");
      return false;
    }
    if (result != expectedResult) {
      System.out.print("Call of isSatisfiedBy on constraint " + c + " with assignment" + sigma);
      System.out.println(" returned " + result + " instead of " + expectedResult);
      return false;
    }
    return true;
  }

  /**
   * Get a fresh boolean variable, different from any variable in c's scope.
   * @param c Constraint.
   * @return Variable different from any variable in c's scope.
   */
  private static BooleanVariable getFreshVar(Constraint c) {
    // This tries "x0", "x1", ... in order and returns the first name not equal to a scope member.
    // The same scope therefore always yields the same name.
    Set<Variable> scope = c.getScope();
    int k = 0;
    while (true) {
      BooleanVariable nvar = new BooleanVariable("x" + k);
      if (!scope.contains(nvar)) {
        return nvar;
      }
      k++;
    }
  }
}

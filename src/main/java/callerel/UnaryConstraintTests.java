package callerel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import modelling.UnaryConstraint;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for UnaryConstraint.
 */
public class UnaryConstraintTests {
  public static boolean testGetScope() {
    Util.log("UnaryConstraintTests", "testGetScope");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    // Check scope for every allowed variable.
    for (Variable X : variables) {
      UnaryConstraint c = new UnaryConstraint(X, X.getDomain());
      ok = ok && ConstraintTests.testScope(c, X);
    }
    return Util.result(ok);
  }

  public static boolean testIsSatisfiedBy() {
    Util.log("UnaryConstraintTests", "testIsSatisfiedBy");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    for (Variable X : variables) {
      for (Object x : X.getDomain()) {
        // Test a constraint with an empty allowed set; every assignment should be unsatisfied.
        UnaryConstraint c = new UnaryConstraint(X, Collections.emptySet());
        ok = ok && ConstraintTests.testScopes(c); // Verify that scopes work.
        Map<Variable, Object> sigma = new HashMap<>();
        sigma.put(X, x);
        ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, false);
      }
      // The allowed set grows by one domain value per outer iteration. Each constraint is built
      // and checked before the set grows again, so results do not depend on whether the
      // constructor copies it.
      Set<Object> allowed = new HashSet<>();
      for (Object a : X.getDomain()) {
        allowed.add(a);
        // Test a constraint with some values allowed for X.
        for (Object xval : X.getDomain()) {
          UnaryConstraint c = new UnaryConstraint(X, allowed);
          ok = ok && ConstraintTests.testScopes(c); // Verify that scopes work.
          Map<Variable, Object> sigma = new HashMap<>();
          sigma.put(X, xval);
          // Satisfaction should depend only on membership in the current allowed set. For example,
          // with allowed={0}, only xval=0 is satisfied.
          ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, allowed.contains(xval));
        }
      }
    }
    return Util.result(ok);
  }
}

/*
 * Checks DifferenceConstraint over every ordered pair of the shared example variables, including
 * each variable paired with itself. The scope must be exactly the pair, and a full assignment must
 * satisfy the constraint only when the two variables and their values differ.
 */
package callerel;

import java.util.HashMap;
import java.util.Map;

import modelling.DifferenceConstraint;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for DifferenceConstraint.
 */
public class DifferenceConstraintTests {
  public static boolean testGetScope() {
    Util.log("DifferenceConstraintTests", "testGetScope");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    // Check scope for all possible scopes.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        DifferenceConstraint c = new DifferenceConstraint(X, Y);
        ok = ok && ConstraintTests.testScope(c, X, Y);
      }
    }
    return Util.result(ok);
  }

  public static boolean testIsSatisfiedBy() {
    Util.log("DifferenceConstraintTests", "testIsSatisfiedBy");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    for (Variable X : variables) {
      for (Variable Y : variables) {
        for (Object x : X.getDomain()) {
          for (Object y : Y.getDomain()) {
            DifferenceConstraint c = new DifferenceConstraint(X, Y);
            // Before the value check, confirms that incomplete assignments raise
            // IllegalArgumentException for this scope.
            ok = ok && ConstraintTests.testScopes(c); // Check scope.
            Map<Variable, Object> sigma = new HashMap<>();
            sigma.put(X, x);
            sigma.put(Y, y);
            // When X equals Y, the second put overwrites the first, so sigma holds only y; for
            // example, values 0 and 1 leave {x=1}, and the expected result is false.
            boolean shouldWork = !X.equals(Y) && !x.equals(y);
            ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, shouldWork);
          }
        }
      }
    }
    return Util.result(ok);
  }
}

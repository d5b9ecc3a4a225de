package callerel;

import java.util.HashMap;
import java.util.Map;

import modelling.BooleanImplication;
import modelling.BooleanVariable;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for BooleanImplication.
 */
public class BooleanImplicationTests {
  /**
   * This loops over all 2*2*2*2 = 16 combinations. That includes the same variable on both sides,
   * where the expected scope is one variable.
   */
  public static boolean testGetScope() {
    Util.log("BooleanImplicationTests", "testGetScope");
    boolean ok = true;
    BooleanVariable[] vars = {new BooleanVariable("x"), new BooleanVariable("y")};
    boolean[] consequent = {true, false};
    for (BooleanVariable cons : vars) {
      for (boolean consVal : consequent) {
        for (BooleanVariable ant : vars) {
          for (boolean antVal : consequent) {
            BooleanImplication c = new BooleanImplication(cons, consVal, ant, antVal);
            ok = ok && ConstraintTests.testScope(c, cons, ant);
          }
        }
      }
    }
    return Util.result(ok);
  }

  public static boolean testIsSatisfiedBy() {
    Util.log("BooleanImplicationTests", "testIsSatisfiedBy");
    BooleanVariable X = new BooleanVariable("x");
    BooleanVariable Y = new BooleanVariable("y");
    boolean[] vals = {true, false};
    boolean ok = true;
    // Test a scope of {X,Y} with all assignments for X and Y, as well as all possible consequent
    // and antecedent values.
    for (boolean antecedent : vals) {
      for (boolean consequent : vals) {
        // Here c and b are the values given to X and Y, not constraints.
        for (boolean c : vals) {
          for (boolean b : vals) {
            BooleanImplication impl = new BooleanImplication(X, antecedent, Y, consequent);
            ok = ok && ConstraintTests.testScopes(impl); // Check valid scope.
            Map<Variable, Object> sigma = new HashMap<>();
            sigma.put(X, c);
            sigma.put(Y, b);
            // Expected result of isSatisfiedBy is false only if X has the antecedent value but Y
            // does not have the consequent value.
            boolean expected = c != antecedent || b == consequent;
            ok = ok && ConstraintTests.testIsSatisfiedBy(impl, sigma, expected);
          }
        }
        // Test a scope of {X,X} with all assignments for X, and all possible consequent and
        // antecedent values.
        for (boolean c : vals) {
          BooleanImplication impl = new BooleanImplication(X, antecedent, X, consequent);
          ok = ok && ConstraintTests.testScopes(impl); // Check valid scope.
          Map<Variable, Object> sigma = new HashMap<>();
          sigma.put(X, c);
          // Same as above, with X on both sides of the implication.
          boolean expected = c != antecedent || c == consequent;
          ok = ok && ConstraintTests.testIsSatisfiedBy(impl, sigma, expected);
        }
      }
    }
    return Util.result(ok);
  }
}

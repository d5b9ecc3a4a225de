package callerel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import modelling.BinaryExtensionConstraint;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for BinaryExtensionConstraint.
 */
public class BinaryExtensionConstraintTests {
  /**
   * Every ordered pair of example variables is tried, including a variable paired with itself. In
   * that case the expected scope collapses to that single variable.
   */
  public static boolean testGetScope() {
    Util.log("BinaryExtensionConstraintTests", "testGetScope");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    // Check scope for all possible scopes.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        BinaryExtensionConstraint c = new BinaryExtensionConstraint(X, Y);
        ok = ok && ConstraintTests.testScope(c, X, Y);
      }
    }
    return Util.result(ok);
  }

  public static boolean testIsSatisfiedBy() {
    Util.log("BinaryExtensionConstraintTests", "testIsSatisfiedBy");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    // Check getScope() for all possible scopes.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        BinaryExtensionConstraint c = new BinaryExtensionConstraint(X, Y);
        // Only the scope-rejection behaviour is checked here. The satisfaction checks follow in
        // the next loops.
        ok = ok && ConstraintTests.testScopes(c);
      }
    }
    // Check isSatisfiedBy:
    // All assignments to the scope should be unsatisfied because no tuples have yet been added
    // to the constraint.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        for (Object a : X.getDomain()) {
          for (Object b : Y.getDomain()) {
            // A constraint with no tuples added must reject every complete assignment, including
            // the {X,X} case.
            BinaryExtensionConstraint c = new BinaryExtensionConstraint(X, Y);
            Map<Variable, Object> sigma = new HashMap<>();
            sigma.put(X, a);
            sigma.put(Y, b);
            ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, false);
          }
        }
      }
    }
    // Check all scopes with a growing set of allowed tuples.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        // The allowed set grows by one pair for each (a,b). At every size, all assignments (x,y)
        // are checked against a constraint holding exactly the current set.
        Set<Tuple> allTuples = new HashSet<>();
        for (Object a : X.getDomain()) {
          for (Object b : Y.getDomain()) {
            allTuples.add(new Tuple(a,b));
            for (Object x : X.getDomain()) {
              for (Object y : Y.getDomain()) {
                // A new constraint per check means the constraint never receives the same tuples
                // more than once.
                BinaryExtensionConstraint c = new BinaryExtensionConstraint(X, Y);
                ok = ok && ConstraintTests.testScopes(c);
                // Add allTuples to the extension.
                for (Tuple t : allTuples) {
                  c.addTuple(t.first, t.second);
                }
                Map<Variable, Object> sigma = new HashMap<>();
                sigma.put(X, x);
                sigma.put(Y, y);
                // When X equals Y, the second put overwrites the first, so sigma holds only y. The
                // matching tuple is then (y,y); for example, x=0 and y=2 look up (2,2).
                boolean shouldSatisfy =
                    allTuples.contains(
                        new Tuple(X.equals(Y) ? y : x, y)); // Extra condition for scope {X,X}.
                ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, shouldSatisfy);
              }
            }
          }
        }
      }
    }
    return Util.result(ok);
  }

  /**
   * A tuple (Java doesn't have one built-in). Equality is defined as both elements being equal.
   */
  private static class Tuple {
    public final Object first;
    public final Object second;

    public Tuple(Object first, Object second) {
      this.first = first;
      this.second = second;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Tuple)) {
        return false;
      }
      return this.first.equals(((Tuple) o).first) && this.second.equals(((Tuple) o).second);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.first, this.second);
    }

    @Override
    public String toString() {
      return "(" + this.first + "," + this.second + ")";
    }
  }
}

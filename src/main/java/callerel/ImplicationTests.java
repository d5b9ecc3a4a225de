package callerel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import modelling.Implication;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for Implication.
 */
public class ImplicationTests {
  public static boolean testGetScope() {
    Util.log("ImplicationTests", "testGetScope");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    // Check scope for all possible scopes.
    for (Variable X : variables) {
      for (Variable Y : variables) {
        Implication c = new Implication(X, X.getDomain(), Y, Y.getDomain());
        ok = ok && ConstraintTests.testScope(c, X, Y);
      }
    }
    return Util.result(ok);
  }

  public static boolean testIsSatisfiedBy() {
    Util.log("ImplicationTests", "testIsSatisfiedBy");
    boolean ok = true;
    Variable[] variables = ConstraintTests.getExampleVariables();
    for (Variable X : variables) {
      // A 3-value domain has 8 subsets and a boolean one has 4. Two 3-value variables thus give
      // 8*8*3*3 = 576 checks per pair.
      for (Set<Object> xvals : allSubsets(X.getDomain())) {
        for (Variable Y : variables) {
          // Self-pairs are skipped because putting Y would overwrite the value for X. The expected
          // formula below assumes x and y are assigned independently.
          if (X.equals(Y)) {
            continue;
          }
          for (Set<Object> yvals : allSubsets(Y.getDomain())) {
            for (Object x : X.getDomain()) {
              for (Object y : Y.getDomain()) {
                Implication c = new Implication(X, xvals, Y, yvals);
                ok = ok && ConstraintTests.testScopes(c); // Check scope.
                Map<Variable, Object> sigma = new HashMap<>();
                sigma.put(X, x);
                sigma.put(Y, y);
                // Assignment should be satisfied iff xvals does not contain 'x' or ('x' in xvals and yvals does
                // contain 'y').
                boolean shouldWork = !xvals.contains(x) || yvals.contains(y);
                ok = ok && ConstraintTests.testIsSatisfiedBy(c, sigma, shouldWork);
              }
            }
          }
        }
      }
    }
    return Util.result(ok);
  }

  /**
   * Utility function.
   *
   * @param collection The original collection.
   * @return All subsets of the input collection.
   */
  private static <T> Set<Set<T>> allSubsets(Collection<T> collection) {
    // We use a LinkedList because we need removeFirst() and addFirst(), which are not defined in
    // Collection.
    LinkedList<T> elems = new LinkedList<>(collection);
    Set<T> current = new HashSet<>();
    Set<Set<T>> result = new HashSet<>();
    allSubsets(elems, current, result);
    return result;
  }

  private static <T> void allSubsets(LinkedList<T> elems, Set<T> current, Set<Set<T>> result) {
    if (elems.isEmpty()) {
      // Add a copy of 'current' to the result set.
      result.add(new HashSet<>(current));
    } else {
      // Get first element of the list.
      T elem = elems.removeFirst();
      // Get all subsets not containing the element.
      allSubsets(elems, current, result);
      // Add the element and get all remaining subsets.
      current.add(elem);
      allSubsets(elems, current, result);
      // Revert changes.
      current.remove(elem);
      elems.addFirst(elem);
    }
  }

  /**
   * Testing auxiliary function.
   */
  public static void main(String[] args) {
    // The empty set should print as one subset, {"A"} as two, and {1,2,3} as eight.
    System.out.println("All subsets of {}: " + allSubsets(Collections.emptySet()));
    System.out.println("All subsets of {\"A\"}: " + allSubsets(Collections.singleton("A")));
    System.out.println("All subsets of {1,2,3}: " + allSubsets(Arrays.asList(1, 2, 3)));
  }
}

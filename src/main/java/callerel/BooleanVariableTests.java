/*
 * Checks that a BooleanVariable is created with the domain {true, false}, and that its equality
 * and hash code agree with those of plain Variable objects with the same name and domain. Each
 * test logs its name through Util.log and folds its checks together with short-circuit &&, so
 * checks after the first failure are skipped. The result goes back through Util.result. Equality
 * and hash checks are handed to VariableTests helpers, called in both argument orders so that
 * symmetry is covered too.
 */
package callerel;

import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;
import modelling.Variable;

import testutil.Util;

/**
 * Test class for BooleanVariable.
 */
public class BooleanVariableTests {
  public static boolean testConstructor() {
    Util.log("BooleanVariableTests", "testConstructor");
    Set<Object> expectedDomain = new HashSet<>(); // Should always be this value.
    expectedDomain.add(true);
    expectedDomain.add(false);
    BooleanVariable X = new BooleanVariable("x");
    Set<Object> actualDomain = X.getDomain();
    // Set equality compares contents only, so the order of the domain's values does not matter,
    // but any extra or missing value fails the test.
    if (!expectedDomain.equals(actualDomain)) {
      System.out.println(
          "Created instance of BooleanVariable but domain is " + actualDomain);
      return Util.result(false);
    }
    return Util.result(true);
  }

  public static boolean testEquals() {
    Util.log("BooleanVariableTests", "testEquals");
    Set<Object> d1 = new HashSet<>();
    d1.add(false);
    d1.add(true);
    Set<Object> d2 = new HashSet<>();
    // Runs for i = 1, 2, 3, so d2 holds three strings and shares no value with the boolean domain.
    for (int i = 1; i < 4; i++) {
      d2.add("val" + i);
    }
    Variable X1 = new BooleanVariable("x1");
    Variable sameAsX1 = new BooleanVariable("x1");
    Variable X2 = new BooleanVariable("x2");
    Variable y = new Variable("x3", d2);
    // A plain Variable with X1's name and the same {false, true} domain, built to test equality
    // across the two classes.
    Variable fakeBooleanVar = new Variable("x1", d1);
    boolean ok = true;
    ok = ok && VariableTests.checkEquality(X1, sameAsX1, true);
    ok = ok && VariableTests.checkEquality(sameAsX1, X1, true);
    ok = ok && VariableTests.checkEquality(X1, X2, false);
    ok = ok && VariableTests.checkEquality(X2, X1, false);
    ok = ok && VariableTests.checkEquality(sameAsX1, X2, false);
    ok = ok && VariableTests.checkEquality(X2, sameAsX1, false);
    ok = ok && VariableTests.checkEquality(X1, y, false);
    ok = ok && VariableTests.checkEquality(y, X1, false);
    ok = ok && VariableTests.checkEquality(sameAsX1, y, false);
    ok = ok && VariableTests.checkEquality(y, sameAsX1, false);
    ok = ok && VariableTests.checkEquality(X2, y, false);
    ok = ok && VariableTests.checkEquality(y, X2, false);
    // These four checks expect a BooleanVariable and a plain Variable with matching name and
    // domain to be equal, despite the different classes.
    ok = ok && VariableTests.checkEquality(X1, fakeBooleanVar, true);
    ok = ok && VariableTests.checkEquality(fakeBooleanVar, X1, true);
    ok = ok && VariableTests.checkEquality(sameAsX1, fakeBooleanVar, true);
    ok = ok && VariableTests.checkEquality(fakeBooleanVar, sameAsX1, true);
    return Util.result(ok);
  }

  public static boolean testHashCode() {
    Util.log("BooleanVariableTests", "testHashCode");
    Set<Object> d1 = new HashSet<>();
    d1.add(false);
    d1.add(true);
    Set<Object> d2 = new HashSet<>();
    for (int i = 1; i < 4; i++) {
      d2.add("val" + i);
    }
    Variable X1 = new BooleanVariable("x1");
    Variable sameAsX1 = new BooleanVariable("x1");
    Variable fakeBooleanVar = new Variable("x1", d1);
    boolean ok = true;
    // Only equal pairs are checked here, because equal objects must share a hash code while
    // unequal ones may collide.
    ok = ok && VariableTests.checkSameHashCode(X1, sameAsX1);
    ok = ok && VariableTests.checkSameHashCode(sameAsX1, X1);
    ok = ok && VariableTests.checkSameHashCode(X1, fakeBooleanVar);
    ok = ok && VariableTests.checkSameHashCode(fakeBooleanVar, X1);
    ok = ok && VariableTests.checkSameHashCode(sameAsX1, fakeBooleanVar);
    ok = ok && VariableTests.checkSameHashCode(fakeBooleanVar, sameAsX1);
    return Util.result(ok);
  }
}

/*
 * Runs the static checks of the callerel classes as JUnit tests on the modelling package. Each
 * test asserts that every check it calls returns true, so any check that returns false fails that
 * test.
 */
package modelling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import callerel.BinaryExtensionConstraintTests;
import callerel.BooleanImplicationTests;
import callerel.BooleanVariableTests;
import callerel.DifferenceConstraintTests;
import callerel.ImplicationTests;
import callerel.UnaryConstraintTests;
import callerel.VariableTests;

/**
 * Runs the checks of callerel on the modelling package.
 */
class CallerelChecksTest {

    @Test
    void variable() {
        assertTrue(VariableTests.testGetName());
        assertTrue(VariableTests.testGetDomain());
        assertTrue(VariableTests.testEquals());
        assertTrue(VariableTests.testHashCode());
    }

    @Test
    void booleanVariable() {
        assertTrue(BooleanVariableTests.testConstructor());
        // BooleanVariable takes its equals and hashCode from Variable, which compares names only,
        // so a BooleanVariable equals a plain Variable of the same name.
        assertTrue(BooleanVariableTests.testEquals());
        assertTrue(BooleanVariableTests.testHashCode());
    }

    @Test
    void binaryExtensionConstraint() {
        assertTrue(BinaryExtensionConstraintTests.testGetScope());
        assertTrue(BinaryExtensionConstraintTests.testIsSatisfiedBy());
    }

    @Test
    void booleanImplication() {
        // BooleanImplication is false only when v1 holds b1 and v2 does not hold b2; every other
        // pair of values satisfies it.
        assertTrue(BooleanImplicationTests.testGetScope());
        assertTrue(BooleanImplicationTests.testIsSatisfiedBy());
    }

    @Test
    void differenceConstraint() {
        assertTrue(DifferenceConstraintTests.testGetScope());
        assertTrue(DifferenceConstraintTests.testIsSatisfiedBy());
    }

    @Test
    void implication() {
        assertTrue(ImplicationTests.testGetScope());
        assertTrue(ImplicationTests.testIsSatisfiedBy());
    }

    @Test
    void unaryConstraint() {
        assertTrue(UnaryConstraintTests.testGetScope());
        // UnaryConstraint throws IllegalArgumentException when its variable is missing from the
        // assignment, rather than returning false.
        assertTrue(UnaryConstraintTests.testIsSatisfiedBy());
    }
}

/*
 * Runs the static checks of ixbetra on the planning package as JUnit tests, asserting that each
 * check returns true.
 */
package planning;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ixbetra.AStarPlannerTests;
import ixbetra.BasicActionTests;

/**
 * Runs the checks of ixbetra on the planning package.
 */
class IxbetraChecksTest {

    @Test
    void basicAction() {
        assertTrue(BasicActionTests.testIsApplicable());
        assertTrue(BasicActionTests.testSuccessor());
        assertTrue(BasicActionTests.testGetCost());
    }

    @Test
    void aStarPlanner() {
        assertTrue(AStarPlannerTests.testPlan());
    }
}

/*
 * Runs the static checks of the syravo classes as JUnit tests on the datamining package, asserting
 * that each check returns true. Two tests are written here: one checks the size of the generated
 * singleton databases, the other checks that the itemset-miner checks reject a faulty miner.
 */
package datamining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import syravo.AbstractAssociationRuleMinerTests;
import syravo.AbstractItemsetMinerTests;
import syravo.AprioriTests;
import syravo.BruteForceAssociationRuleMinerTests;
import syravo.DatabaseTests;
import syravo.ItemsetMinerTests;
import syravo.SingletonDatabases;

/**
 * Runs the checks of syravo on the datamining package.
 */
class SyravoChecksTest {

    @Test
    void database() {
        assertTrue(DatabaseTests.testItemTable());
        assertTrue(DatabaseTests.testPropositionalize());
    }

    @Test
    void abstractItemsetMiner() {
        assertTrue(AbstractItemsetMinerTests.testFrequency());
    }

    @Test
    void apriori() {
        assertTrue(AprioriTests.testFrequentSingletons());
        assertTrue(AprioriTests.testCombine());
        assertTrue(AprioriTests.testAllSubsetsFrequent());
        assertTrue(AprioriTests.testExtract());
    }

    @Test
    void singletonDatabasesHoldTheirTransactionOncePerRepeat() {
        // The asserts expect each of the three databases to hold 3 transactions, matching the
        // second constructor argument.
        SingletonDatabases databases = new SingletonDatabases(4, 3);
        assertEquals(3, databases.onlyEmptyTransaction().getTransactions().size());
        assertEquals(3, databases.onlyHalfTransaction().getTransactions().size());
        assertEquals(3, databases.onlyCompleteTransaction().getTransactions().size());
    }

    @Test
    void itemsetMinerChecksCatchAMinerThatFailsAtThresholdOne() {
        // The miner delegates to Apriori only for thresholds below 1 and returns an empty set for
        // threshold 1 or above. testExtract must return false for it, so this test fails if that
        // check never asks for such a threshold or accepts an empty result there.
        assertFalse(new ItemsetMinerTests(database -> minFrequency -> minFrequency < 1
                ? new Apriori(database).extract(minFrequency) : Set.<Itemset>of()).testExtract());
    }

    @Test
    void abstractAssociationRuleMiner() {
        assertTrue(AbstractAssociationRuleMinerTests.testFrequency());
        assertTrue(AbstractAssociationRuleMinerTests.testConfidence());
    }

    @Test
    void bruteForceAssociationRuleMiner() {
        assertTrue(BruteForceAssociationRuleMinerTests.testAllCandidatePremises());
        assertTrue(BruteForceAssociationRuleMinerTests.testExtract());
    }
}

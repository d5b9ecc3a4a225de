package datamining;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import syravo.AbstractAssociationRuleMinerTests;
import syravo.AbstractItemsetMinerTests;
import syravo.AprioriTests;
import syravo.BruteForceAssociationRuleMinerTests;
import syravo.DatabaseTests;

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

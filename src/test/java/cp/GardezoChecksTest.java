/*
 * Runs the static checks of the gardezo classes as JUnit tests on the cp package. Each test
 * asserts that every check it calls returns true, so any check that returns false fails that test.
 * One test is written here: it builds a problem in which variables share a domain, runs three
 * solvers on it in turn and checks the domain afterwards.
 */
package cp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import gardezo.AbstractSolverTests;
import gardezo.ArcConsistencyTests;
import gardezo.BacktrackSolverTests;
import gardezo.DomainSizeVariableHeuristicTests;
import gardezo.HeuristicMACSolverTests;
import gardezo.MACSolverTests;
import gardezo.NbConstraintsVariableHeuristicTests;
import gardezo.RandomValueHeuristicTests;
import gardezo.SolverTests;
import modelling.Constraint;
import modelling.UnaryConstraint;
import modelling.Variable;

/**
 * Runs the checks of gardezo on the cp package.
 */
class GardezoChecksTest {

    @Test
    void abstractSolver() {
        assertTrue(AbstractSolverTests.testIsConsistent());
    }

    @Test
    void arcConsistency() {
        assertTrue(ArcConsistencyTests.testEnforceNodeConsistency());
        assertTrue(ArcConsistencyTests.testRevise());
        assertTrue(ArcConsistencyTests.testAC1());
    }

    @Test
    void backtrackSolver() {
        assertTrue(BacktrackSolverTests.testSolve());
    }

    @Test
    void macSolver() {
        assertTrue(MACSolverTests.testSolve());
    }

    @Test
    void heuristicMACSolver() {
        assertTrue(HeuristicMACSolverTests.testSolve());
    }

    @Test
    void heuristicMACSolverWithTheRealHeuristics() {
        // Each check gets a factory rather than a heuristic, so it can build the heuristic for the
        // variables and constraints of the problem it makes; only the constraint-count heuristic
        // uses the constraints given, while the others ignore both arguments.
        assertTrue(HeuristicMACSolverTests.testSolveVariableHeuristic(
                (variables, constraints) -> new DomainSizeVariableHeuristic(false)));
        assertTrue(HeuristicMACSolverTests.testSolveVariableHeuristic(
                (variables, constraints) -> new NbConstraintsVariableHeuristic(constraints, true)));
        assertTrue(HeuristicMACSolverTests.testSolveValueHeuristic(
                (variables, constraints) -> new RandomValueHeuristic(new Random())));
    }

    @Test
    void heuristics() {
        assertTrue(DomainSizeVariableHeuristicTests.testBest());
        assertTrue(NbConstraintsVariableHeuristicTests.testBest());
        assertTrue(RandomValueHeuristicTests.testOrdering());
    }

    @Test
    void solversLeaveTheSharedDomainAsItIs() {
        Set<Variable> variables = SolverTests.getVariablesWithSameDomain(3, 3);
        Set<Constraint> constraints = SolverTests.getAllDiffOrEqualityConstraints(variables, false);
        Variable x = variables.iterator().next();
        // The unary constraint allows only 0 for x, so a solver that filters x's domain in place
        // would remove values from the set itself.
        constraints.add(new UnaryConstraint(x, Set.of(0)));
        Set<Object> domain = x.getDomain();
        // getDomain returns the stored set itself, so a copy is taken; comparing the domain with
        // itself afterwards would pass whatever the solvers did.
        Set<Object> before = new HashSet<>(domain);
        for (Solver solver : List.of(new BacktrackSolver(variables, constraints),
                new MACSolver(variables, constraints),
                new HeuristicMACSolver(variables, constraints, new DomainSizeVariableHeuristic(false),
                        new RandomValueHeuristic(new Random())))) {
            assertNotNull(solver.solve());
            // The check runs after each solver, so a solver that changes the domain is caught
            // before the next one starts from that changed set.
            assertEquals(before, domain);
        }
    }
}

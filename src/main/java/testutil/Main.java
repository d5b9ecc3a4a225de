/*
 * Runs every check in the listed classes by reflection, then three checks that take a heuristic
 * factory, and prints one overall verdict. Failures are combined with a non-short-circuit AND, so
 * every check still runs after one fails. The process ends with status 1 only when some check
 * returned false; otherwise main returns normally.
 */
package testutil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import cp.DomainSizeVariableHeuristic;
import cp.NbConstraintsVariableHeuristic;
import cp.RandomValueHeuristic;

import gardezo.HeuristicMACSolverTests;

/**
 * Runs every check of the suites callerel, gardezo, ixbetra and syravo, then says whether all passed.
 */
public class Main {

    /**
     * The classes whose public static boolean methods without parameters are checks.
     */
    private static final List<Class<?>> CHECK_CLASSES = Arrays.asList(
            callerel.VariableTests.class, callerel.BooleanVariableTests.class,
            callerel.BinaryExtensionConstraintTests.class, callerel.BooleanImplicationTests.class,
            callerel.DifferenceConstraintTests.class, callerel.ImplicationTests.class,
            callerel.UnaryConstraintTests.class,
            gardezo.AbstractSolverTests.class, gardezo.ArcConsistencyTests.class,
            gardezo.BacktrackSolverTests.class, gardezo.MACSolverTests.class,
            gardezo.HeuristicMACSolverTests.class, gardezo.DomainSizeVariableHeuristicTests.class,
            gardezo.NbConstraintsVariableHeuristicTests.class, gardezo.RandomValueHeuristicTests.class,
            ixbetra.BasicActionTests.class, ixbetra.AStarPlannerTests.class,
            syravo.DatabaseTests.class, syravo.AbstractItemsetMinerTests.class, syravo.AprioriTests.class,
            syravo.AbstractAssociationRuleMinerTests.class, syravo.BruteForceAssociationRuleMinerTests.class);

    /**
     * Runs all the checks, without stopping at a failure; exits with status 1 when one failed.
     * @param args not used
     * @throws ReflectiveOperationException when a check cannot be called
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        boolean ok = true;
        for (Class<?> checkClass : CHECK_CLASSES) {
            Method[] methods = checkClass.getDeclaredMethods();
            // getDeclaredMethods returns methods in no fixed order, so they are sorted by name to
            // make the run order repeatable.
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                int modifiers = method.getModifiers();
                // Only public static methods that take no arguments and return a primitive boolean
                // are invoked as checks; any other declared method is skipped.
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
                        && method.getReturnType() == boolean.class && method.getParameterCount() == 0) {
                    // invoke passes null as the receiver because the method is static, and returns
                    // the primitive result boxed, hence the cast to Boolean.
                    ok &= (Boolean) method.invoke(null);
                }
            }
        }
        // These checks are not found by the scan because they take a parameter. Each one is
        // wrapped between log and result, which print the start and the end of its output line.
        Util.log("HeuristicMACSolverTests", "testSolveVariableHeuristic(DomainSizeVariableHeuristic)");
        ok &= Util.result(HeuristicMACSolverTests.testSolveVariableHeuristic(
                (variables, constraints) -> new DomainSizeVariableHeuristic(false)));
        Util.log("HeuristicMACSolverTests", "testSolveVariableHeuristic(NbConstraintsVariableHeuristic)");
        ok &= Util.result(HeuristicMACSolverTests.testSolveVariableHeuristic(
                (variables, constraints) -> new NbConstraintsVariableHeuristic(constraints, true)));
        Util.log("HeuristicMACSolverTests", "testSolveValueHeuristic(RandomValueHeuristic)");
        // The Random is unseeded, so the value order differs from run to run.
        ok &= Util.result(HeuristicMACSolverTests.testSolveValueHeuristic(
                (variables, constraints) -> new RandomValueHeuristic(new Random())));
        System.out.println(ok ? "All checks passed." : "Some checks failed.");
        if (!ok) {
            System.exit(1);
        }
    }
}

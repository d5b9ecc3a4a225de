package gardezo;

import cp.HeuristicMACSolver;
import cp.Solver;
import cp.ValueHeuristic;
import cp.VariableHeuristic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

import testutil.Util;

public class HeuristicMACSolverTests {
    /*
    Tests the method
    public Map<Variable, Object> solve()
    in {@link cp.HeuristicMACSolver}
     */

    private static final Random RANDOM = new Random();

    /**
     * Both builders ignore the problem and return a new random heuristic for each solver.
     */
    public static final VariableHeuristicBuilder RANDOM_VARIABLE_HEURISTIC_BUILDER =
            (variables, constraints) -> new RandomVariableHeuristic();
    public static final ValueHeuristicBuilder RANDOM_VALUE_HEURISTIC_BUILDER =
            (variables, constraints) -> new RandomValueHeuristic();

    public static boolean testSolve() {
        Util.log("HeuristicMACSolverTests", "testSolve");
        // RANDOM is unseeded, so the variable and value orders differ between runs.
        boolean r = testSolve(RANDOM_VARIABLE_HEURISTIC_BUILDER, RANDOM_VALUE_HEURISTIC_BUILDER);
        return Util.result(r);
    }

    public static boolean testSolveVariableHeuristic(VariableHeuristicBuilder variableHeuristicBuilder) {
        /*
        Tests the variable heuristic built by the given
        variableHeuristicBuilder in HeuristicMACSolver.
         */
        return testSolve(variableHeuristicBuilder, RANDOM_VALUE_HEURISTIC_BUILDER);
    }

    public static boolean testSolveValueHeuristic(ValueHeuristicBuilder valueHeuristicBuilder) {
        /*
        Tests the value heuristic built by the given
        valueHeuristicBuilder in HeuristicMACSolver.
         */
        return testSolve(RANDOM_VARIABLE_HEURISTIC_BUILDER, valueHeuristicBuilder);
    }

    public static boolean testSolve(VariableHeuristicBuilder varBuilder, ValueHeuristicBuilder valBuilder) {
        /*
        Tests the heuristics built by the given builders
        varBuilder and valBuilder in HeuristicMACSolver.
         */
        SolverBuilder solverBuilder = new SolverBuilder() {
            @Override
            public Solver build(Set<Variable> variables, Set<Constraint> constraints) {
                VariableHeuristic varHeuristic = varBuilder.build(variables, constraints);
                ValueHeuristic valHeuristic = valBuilder.build(variables, constraints);
                return new HeuristicMACSolver(variables, constraints, varHeuristic, valHeuristic);
            }
        };
        return new SolverTests(solverBuilder).testSolve();
    }





    /*
     ****************************
        Auxiliary classes
     ****************************
     */

    private static class RandomVariableHeuristic implements VariableHeuristic {

        /**
         * variables must be non-empty, since Random.nextInt(0) throws IllegalArgumentException.
         */
        @Override
        public Variable best(Set<Variable> variables, Map<Variable, Set<Object>> domains) {
            /*
            Returns the variable at the index i in the iterator of variables
            where i is a random integer between 0 (inclusive) and the number
            of elements in variables (exclusive).
             */
            int i = RANDOM.nextInt(variables.size());
            Iterator<Variable> iterator = variables.iterator();
            for (int cnt = 0; cnt < i; ++cnt) {
                iterator.next();
            }
            return iterator.next();
        }
    }

    private static class RandomValueHeuristic implements ValueHeuristic {

        @Override
        public List<Object> ordering(Variable variable, Set<Object> domain) {
            // Copying into a list lets the shuffle reorder values without touching the domain set.
            List<Object> order = new ArrayList<>(domain);
            Collections.shuffle(order, RANDOM);
            return order;
        }
    }
}

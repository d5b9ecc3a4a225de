package gardezo;

import cp.BacktrackSolver;

import testutil.Util;

public class BacktrackSolverTests {
    /*
    Tests the method
    public Map<Variable, Object> solve()
    in {@link cp.BacktrackSolver}
     */

    public static boolean testSolve() {
        Util.log("BacktrackSolverTests", "testSolve");
        // A fresh BacktrackSolver is built for each problem that the shared SolverTests suite
        // generates.
        boolean success = new SolverTests((variables, constraints) ->
                new BacktrackSolver(variables, constraints)).testSolve();
        return Util.result(success);
    }

}

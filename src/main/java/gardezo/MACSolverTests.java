package gardezo;

import cp.MACSolver;

import testutil.Util;

public class MACSolverTests {
    /*
    Tests the method
    public Map<Variable, Object> solve()
    in {@link cp.MACSolver}
     */

    public static boolean testSolve() {
        Util.log("MACSolverTests", "testSolve");
        // A fresh MACSolver is built for each problem that the shared SolverTests suite generates.
        boolean success = new SolverTests((variables, constraints) ->
                new MACSolver(variables, constraints)).testSolve();
        return Util.result(success);
    }

}

package testutil;

/**
 * Prints which check runs and its outcome.
 */
public class Util {

    /**
     * Prints the start of the line of a check; the check's own failure messages follow it.
     * @param className the class of the check
     * @param methodName the check
     */
    public static void log(String className, String methodName) {
        System.out.print(className + "." + methodName + ": ");
    }

    /**
     * Ends the line of the check last logged with its outcome.
     * @param ok whether the check passed
     * @return ok unchanged
     */
    public static boolean result(boolean ok) {
        System.out.println(ok ? "passed" : "FAILED");
        return ok;
    }
}

/* Stand-in: kotlin require/check failure helper (fail) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package errors;

public final class Failures {
    private Failures() {
    }

    /** throws with Kotlin's message for error()/check()/require() */
    public static void fail(Object message) {
        app.errors.Errors.fail(message);
    }
}

/* Stand-in for kotlin.Result.exceptionOrNull under a renamed name. */
package outcome;

public final class Outcomes {
    private Outcomes() {
    }

    /** Result.exceptionOrNull of a raw result value */
    public static Throwable errorOf(Object value) {
        return stdlib.Result.exceptionOrNull(value);
    }
}

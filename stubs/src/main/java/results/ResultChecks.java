/* Stand-in for kotlin.ResultKt.throwOnFailure under a renamed name: throws the exception of a failed result,
   a real kotlin.Result failure (as the coroutine machinery hands it on) or the code's renamed one (wa.e_2). */
package results;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Result.throwOnFailure */
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        app.results.ResultChecks.throwOnFailure(value);
    }
}

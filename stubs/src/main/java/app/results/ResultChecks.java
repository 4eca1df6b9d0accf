/* Stand-in for kotlin.ResultKt.throwOnFailure under a renamed name. */
package app.results;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Result.throwOnFailure: throws the failure's exception */
    public static void throwOnFailure(Object value) {
        if (value instanceof wa.e_2) {
            ResultChecks.<RuntimeException>sneakyThrow(((wa.e_2) value).a);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable failure) throws E {
        throw (E) failure;
    }
}

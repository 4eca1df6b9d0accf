/* Stand-in for kotlin.Result (the boxed value class) under a renamed name; the other Result names of the code extend it, so one box serves all of them. */
package stdlib;

public class Result implements java.io.Serializable {
    /** the raw result: the value, or a wa.e_2 / kotlin.Result.Failure failure */
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull of a raw result value */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof wa.e_2 ? ((wa.e_2) value).a
                : value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }

    /** exceptionOrNull */
    public static Throwable a(Object value) {
        return exceptionOrNull(value);
    }
}

/* Stand-in for kotlin.Result.Failure under a renamed name: a wa.e_2 (its exception is field a). */
package app.result;

public class ResultFailure extends wa.e_2 {
    public ResultFailure(Throwable exception) {
        super(exception);
    }
}

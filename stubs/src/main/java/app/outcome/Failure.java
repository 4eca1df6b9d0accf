/* Stand-in for kotlin.Result.Failure under a renamed name: a wa.e_2 (its exception is field a). */
package app.outcome;

public class Failure extends wa.e_2 {
    public Failure(Throwable exception) {
        super(exception);
    }
}

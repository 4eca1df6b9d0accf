/* Stand-in for kotlin.Result.Failure under a renamed name: a wa.e_2 (its exception is field a). */
package outcome;

public class OutcomeFailure extends wa.e_2 {
    public OutcomeFailure(Throwable exception) {
        super(exception);
    }
}

/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package outcome;

public class OutcomeFailure {
}

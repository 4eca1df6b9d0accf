/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package app.result;

public class ResultFailure {
}

/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package app.outcome;

public class Failure {
}

/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package results;

public class Failure {
}

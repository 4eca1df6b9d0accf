/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package result;

public class Failure {
}

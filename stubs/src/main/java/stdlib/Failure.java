/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package stdlib;

public class Failure {
}

/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package lang;

public class Failure {
}

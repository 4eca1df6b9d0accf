/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package wa;

public class Failure {
}

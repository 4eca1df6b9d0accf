/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package app.util;

public class Failure {
}

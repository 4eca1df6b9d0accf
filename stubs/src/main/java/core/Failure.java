/* Stand-in: kotlin.Result.Failure (adapter under the minified name). */
package core;

public class Failure {
}

/* Stand-in: kotlin.Result (adapter under the minified name). */
package app.result;

public class Result {
}

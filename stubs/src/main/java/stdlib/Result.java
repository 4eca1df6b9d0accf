/* Stand-in: kotlin.Result (adapter under the minified name). */
package stdlib;

public class Result {
}

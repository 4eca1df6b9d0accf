/* Stand-in: kotlin.Result (adapter under the minified name). */
package lang;

public class Result {
}

/* Stand-in: kotlin.Result (adapter under the minified name). */
package results;

public class Result {
}

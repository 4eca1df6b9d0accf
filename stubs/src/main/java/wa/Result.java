/* Stand-in: kotlin.Result (adapter under the minified name). */
package wa;

public class Result {
}

/* Stand-in: kotlin.Result (adapter under the minified name). */
package core;

public class Result {
}

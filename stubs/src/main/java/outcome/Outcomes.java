/* Stand-in: kotlin.Result (exceptionOrNull) (adapter under the minified name). */
package outcome;

public class Outcomes {
}

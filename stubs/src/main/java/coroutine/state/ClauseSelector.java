/* Stand-in: kotlinx.coroutines.selects.SelectInstance / select clause (adapter under the minified name). */
package coroutine.state;

public class ClauseSelector {
}

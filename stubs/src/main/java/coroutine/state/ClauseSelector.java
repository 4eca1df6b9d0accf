/* Stand-in: kotlinx.coroutines.selects.SelectInstance / select clause (only the class so far: its members are not written yet). */
package coroutine.state;

public class ClauseSelector {
}

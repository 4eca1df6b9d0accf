/* Stand-in: kotlinx.coroutines.CompletableDeferred (complete) (only the class so far: its members are not written yet). */
package coroutines;

public class Deferred {
}

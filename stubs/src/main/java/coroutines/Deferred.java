/* Stand-in: kotlinx.coroutines.CompletableDeferred (complete) (adapter under the minified name). */
package coroutines;

public class Deferred {
}

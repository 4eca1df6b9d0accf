/* Stand-in: kotlin.coroutines.Continuation (adapter under the minified name). */
package app.kt;

public class Resumable {
}

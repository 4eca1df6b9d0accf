/* Stand-in: kotlin.coroutines.Continuation (only the class so far: its members are not written yet). */
package app.kt;

public class Resumable {
}

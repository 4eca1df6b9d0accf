/* Stand-in: kotlinx.coroutines.Deferred (camera-pipe applyZoom result) (only the class so far: its members are not written yet). */
package app.deferred;

public class Deferred {
}

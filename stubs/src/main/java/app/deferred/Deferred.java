/* Stand-in: kotlinx.coroutines.Deferred (camera-pipe applyZoom result) (adapter under the minified name). */
package app.deferred;

public class Deferred {
}

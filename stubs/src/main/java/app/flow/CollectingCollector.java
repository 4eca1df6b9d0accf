/* Stand-in: kotlinx.coroutines.flow collector wrapper (adapter under the minified name). */
package app.flow;

public class CollectingCollector {
}

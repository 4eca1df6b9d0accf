/* Stand-in: kotlinx.coroutines.flow collector wrapper (only the class so far: its members are not written yet). */
package app.flow;

public class CollectingCollector {
}

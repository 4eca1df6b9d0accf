/* Stand-in: kotlinx.coroutines.flow.FlowCollector (adapter under the minified name). */
package app.flow;

public class Collector {
}

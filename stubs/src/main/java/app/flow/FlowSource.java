/* Stand-in: kotlinx.coroutines.flow.Flow (adapter under the minified name). */
package app.flow;

public class FlowSource {
}

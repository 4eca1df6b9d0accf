/* Stand-in: kotlinx.coroutines.flow.Flow (only the class so far: its members are not written yet). */
package app.flow;

public class FlowSource {
}

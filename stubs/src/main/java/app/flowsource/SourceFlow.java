/* Stand-in: kotlinx.coroutines.flow.SafeFlow/AbstractFlow (emit) (only the class so far: its members are not written yet). */
package app.flowsource;

public class SourceFlow {
}

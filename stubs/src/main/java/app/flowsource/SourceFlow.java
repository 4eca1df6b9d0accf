/* Stand-in: kotlinx.coroutines.flow.SafeFlow/AbstractFlow (emit) (adapter under the minified name). */
package app.flowsource;

public class SourceFlow {
}

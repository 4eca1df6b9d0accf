/* Stand-in: kotlinx.coroutines.flow.SafeFlow/AbstractFlow: emit(collector, continuation) is the
   flow's collect, handing each value to the collector; each flow says how. */
package app.flowsource;

import app.flow.Collector;
import app.kt.Resumable;

public abstract class SourceFlow {
    public abstract Object emit(Collector collector, Resumable continuation);
}

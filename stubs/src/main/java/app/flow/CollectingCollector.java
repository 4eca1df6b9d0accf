/* Stand-in: kotlinx.coroutines.flow collector wrapper: the downstream collector, the flow it was
   built with, and the flag the wrapping operator keeps between values. */
package app.flow;

import app.kt.BoolRef;

public class CollectingCollector extends Collector {
    public final BoolRef flag;
    public final Collector downstream;
    public final FlowSource source;

    public CollectingCollector(BoolRef flag, Collector downstream, FlowSource source) {
        this.flag = flag;
        this.downstream = downstream;
        this.source = source;
    }
}

/* Stand-in for kotlinx.coroutines.flow.internal.FusibleFlow under a renamed name: fuse merges a following
   context / buffer request into this stream (see flow.StreamOps.fuse). */
package flowinternal;

import flow.Stream;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleStream extends Stream {
    Stream fuse(CoroutineContext context, int capacity, BufferOverflow overflow);
}

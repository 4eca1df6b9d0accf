/* Stand-in for the collector kotlinx.coroutines.flow's transform operator collects its upstream with: each
   value is handed to the transform together with the downstream collector. */
package app.flow;

import app.transform.Transform;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TransformingRequest implements HandlerRequest {
    /** As passed by the caller (1: transform); kept for the callers that tell the collectors apart. */
    public final int kind;
    private final HandlerRequest downstream;
    private final Transform transform;

    public TransformingRequest(int kind, HandlerRequest downstream, Transform transform) {
        this.kind = kind;
        this.downstream = downstream;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return transform.invoke(downstream, value, continuation);
    }
}

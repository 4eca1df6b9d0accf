// Stand-in for the kotlinx.coroutines flow transform a transforming collector applies.
package app.transform;

public interface Transform {
    /** Applies the transform to one upstream value, emitting into collector (explicit continuation). */
    Object invoke(kotlinx.coroutines.flow.FlowCollector<Object> collector, Object value,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}

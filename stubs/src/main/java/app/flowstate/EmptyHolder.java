/* Stand-in for kotlinx.coroutines.flow.MutableStateFlow(value) under a renamed holder; hands on to kotlinx. */
package app.flowstate;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EmptyHolder {
    private EmptyHolder() {
    }

    /** A state flow holding initial (the callers pass an empty collection). */
    public static <T> MutableStateFlow<T> create(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}

/* Stand-in for kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED under a renamed holder; the value is the
   stdlib's own marker. */
package intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}

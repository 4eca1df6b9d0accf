// @handwritten androidx-part
// Stand-in for a camera2-pipe suspend lambda under its minified name (an R8 group; kind 14 is the work that
// app.customer.CaseConsumer kind 8 launches, undispatched, for each y.n_2 item of a result list). The camera
// device layer is not rebuilt, so the work logs the item under the library's tag and ends at once.
package m;

import android.util.Log;

public final class b0_2 implements jb.p_2 {
    public final y.n_2 item;
    public final kotlin.coroutines.Continuation completion;
    public final int kind;

    public b0_2(y.n_2 item, kotlin.coroutines.Continuation completion, int kind) {
        this.item = item;
        this.completion = completion;
        this.kind = kind;
    }

    /** invoke(scope, continuation): runs to its end without suspending */
    @Override
    public Object g(Object scope, Object continuation) {
        if (Log.isLoggable("CXCP", Log.DEBUG)) {
            Log.d("CXCP", "Processing " + item);
        }
        return kotlin.Unit.INSTANCE;
    }
}

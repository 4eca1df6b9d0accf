// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.util.Clock (renamed j2.b0_2): a = createHandler.
package j2;

import android.os.Handler;
import android.os.Looper;

public class b0_2 {
    public d0_2 a(Looper looper, Handler.Callback callback) {
        return new d0_2(new Handler(looper, callback));
    }
}

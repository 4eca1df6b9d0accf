// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.util.HandlerWrapper (renamed j2.d0_2): a = the
// handler, c(task) = post.
package j2;

import android.os.Handler;

public class d0_2 {
    public final Handler a;

    public d0_2(Handler handler) {
        this.a = handler;
    }

    public boolean c(Runnable task) {
        return a.post(task);
    }
}

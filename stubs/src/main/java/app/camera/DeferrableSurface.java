// @handwritten androidx-part
// Stand-in for CameraX's androidx.camera.core.impl.DeferrableSurface: a surface's use count and
// closed state under its lock, the future that completes when it is terminated, and the shared
// counts of surfaces in use and made (logged on termination).
package app.camera;

import android.util.Log;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger usedCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();

    public final Object lock = new Object();
    public Boolean closed = Boolean.FALSE;
    public int useCount;
    public final Future<Void> terminationFuture = new CompletableFuture<>();

    public DeferrableSurface() {
        usedCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    public void logCounts(int used, int total, String message) {
        Log.d("DeferrableSurface", message + " [total_surfaces=" + total + ", used_surfaces=" + used + "] " + this);
    }
}

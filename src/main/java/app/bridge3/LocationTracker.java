/*
 * Serves one location request at a time for a Flutter channel. The waiting reply handle, a
 * LocationManager listener and a timeout task on the main handler together make up the live
 * request. finish is the single exit: it replies once, cancels the timeout, unregisters the
 * listener and advances requestCount. deliver hands an address and location, tagged with a
 * caller-supplied generation, back to the main thread through TaskRunnable.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.ralvevia.cockpit_mobile.MainActivity;

import app.analysis.BridgeState;
import app.bridge2.ChannelHandler;
import app.bridge2.DelegatingHolder;
import io.flutter.plugin.common.MethodChannel;
import app.state.DispatchTask;
import app.task2.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocationTracker {

    public final BridgeState channel;
    public final Activity activity;
    public final LocationManager locationManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // `requestCount` is bumped whenever a request ends.
    public MethodChannel.Result pendingResult;
    public LocationUpdateListener locationListener;
    public int requestCount;
    public boolean isActive;

    // 请求结束时从主线程 Handler 上移除
    public final DispatchTask timeoutTask = new DispatchTask(11, this);

    public LocationTracker(MainActivity mainActivity, DelegatingHolder messenger) {
        activity = mainActivity;
        channel = new BridgeState(messenger, "com.ralvevia.octopus/attendance_field");
        Object systemService = activity.getSystemService(Context.LOCATION_SERVICE);
        locationManager = (LocationManager) systemService;
        // Registers a ChannelHandler holding this tracker as the channel's stream handler.
        channel.setStreamHandler(new ChannelHandler(18, this));
    }

    /**
     * 结束当前请求：flags 位 1 清空 result，位 2 清空 errorCode；
     * 有 errorCode 时回报错误，否则回报 result。
     */
    public static void finish(LocationTracker tracker, Object result, String errorCode, int flags) {
        // The flag bits combine. finish(t, loc, code, 2) drops the code and replies success(loc),
        // while flags 3 replies success(null).
        Object result2 = (flags & 1) != 0 ? null : result;
        String errorCode2 = (flags & 2) != 0 ? null : errorCode;
        MethodChannel.Result result3 = tracker.pendingResult;
        // With no request waiting, or one already finished, it returns before touching the
        // counter, timeout or listener, so a second finish does nothing.
        if (result3 == null) return;

        tracker.pendingResult = null;
        // After this bump, any generation captured for the request that is ending no longer equals
        // requestCount.
        tracker.requestCount++;
        tracker.mainHandler.removeCallbacks(tracker.timeoutTask);

        LocationUpdateListener locationListener2 = tracker.locationListener;
        if (locationListener2 != null) {
            // A SecurityException from removeUpdates is swallowed, so the listener reference is
            // still cleared and the reply is still sent.
            try {
                tracker.locationManager.removeUpdates(locationListener2);
            } catch (SecurityException unused) {
            }
        }
        tracker.locationListener = null;
        if (errorCode2 != null) {
            result3.error(errorCode2, null, null);
        } else {
            result3.success(result2);
        }
    }

    /**
     * The work is posted rather than run inline, so TaskRunnable runs on the main looper whichever
     * thread calls deliver.
     */
    public static final void deliver(
            int generation,
            Address address,
            Location location,
            LocationTracker tracker) {
        // 回到主线程处理。
        tracker.mainHandler.post(new TaskRunnable(generation, address, location, tracker));
    }
}

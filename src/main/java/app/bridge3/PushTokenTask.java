package app.bridge3;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.ralvevia.bazhuayu.R;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.auth.LogoutTask;
import app.login.LoginTask;

// Push-related background work. The mode given at construction picks what run() does.
public final class PushTokenTask implements Runnable {

    public final Context context;
    public final int mode;

    // REFRESH: fetch the HMS push token and register it under "hms".
    // TOGGLE_ON: run a CALLBACK task on a single-thread executor.
    // Any other mode: run LoginTask.sync.
    private static final int REFRESH = 0;
    private static final int TOGGLE_ON = 1;
    private static final int CALLBACK = 2;

    /**
     * mode is one of REFRESH, TOGGLE_ON or CALLBACK; any other value takes the default branch in
     * run().
     */
    public PushTokenTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        Context ctx = context;
        switch (mode) {
            case REFRESH: {
                // A failed lookup is swallowed, and a null token leaves the "hms" tag unchanged.
                try {
                    String appId = ctx.getString(R.string.octopus_push_huawei_app_id);
                    String hmsToken = HmsInstanceId.getInstance(ctx).getToken(appId, "HCM");
                    if (hmsToken != null) {
                        VendorPushManager.setPushTag(ctx, "hms", hmsToken);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case TOGGLE_ON:
                // Runs the CALLBACK work on a single background thread.
                ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                // A new executor is built on every TOGGLE_ON. With a core size of 0, its only
                // thread ends once the queue is empty, so nothing needs shutting down.
                exec.execute(new PushTokenTask(ctx, CALLBACK));
                break;
            // CALLBACK has no case of its own and lands here, so TOGGLE_ON runs LoginTask.sync on
            // the background thread.
            default:
                LoginTask.sync(ctx, new LogoutTask(1), LoginTask.defaultSource, false);
                break;
        }
    }
}

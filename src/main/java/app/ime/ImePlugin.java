package app.ime;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import c2.OctopusMethodHandler;

import app.restore.ScrollRestoreTask;

import app.task.DispatchRunnable;
import app.task.RunnableTask;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Bridges the control channel to OctopusMethodHandler; calls run either inline or on a single worker
 * thread.
 */
public final class ImePlugin implements z9.b_2, da.n_2, aa.a_2, io.flutter.plugin.common.PluginRegistry.NewIntentListener {
    public b0.z_2 channel;
    public OctopusMethodHandler api;
    public Activity activity;
    public ExecutorService worker;
    public final Handler handler ;
    /**
     * Bumped on every engine attach and detach, so a captured value identifies the attachment a
     * task was scheduled under.
     */
    public final AtomicInteger attachCounter ;
    public AtomicReference shareGeneration;
    public aa.b_2 activityBinding;

    public ImePlugin() {
        handler = new Handler(Looper.getMainLooper());
        attachCounter = new AtomicInteger(0);
        shareGeneration = new AtomicReference<>(null);
    }

    /**
     * Removes the extra before posting so the same intent is not handled twice when
     * onAttachedToActivity runs again with getIntent.
     */
    public final void handleDalbeRelIntent(final Intent intent) {
        if (intent != null && intent.hasExtra("dev.octopus.ime.HOST_SHARE_REQUEST")) {
            intent.removeExtra("dev.octopus.ime.HOST_SHARE_REQUEST");
            // The posted task gets the attach count current at posting time.
            final int generation = attachCounter.get();
            Runnable task = (Runnable) new ScrollRestoreTask(generation, this, 2);
            handler.post(task);
        }
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        handleDalbeRelIntent(intent);
        return false;
    }

    @Override
    public void onAttachedToEngine(z9.a_2 binding) {
        attachCounter.incrementAndGet();
        // A fresh reference per attach keeps a share generation from an earlier engine out of the
        // new one.
        shareGeneration = new AtomicReference<>(null);
        api = new OctopusMethodHandler(Objects.requireNonNull(binding.a), 2);
        // One worker thread keeps background calls in arrival order.
        worker = Executors.newSingleThreadExecutor();
        channel = new b0.z_2(binding.c, "dev.octopus.ime/control");
        channel.G(this);
    }

    @Override
    public void onDetachedFromEngine(z9.a_2 binding) {
        attachCounter.incrementAndGet();
        // Clears the channel handler first so no new calls arrive during teardown.
        channel.G(null);
        // Queued before shutdown so it runs after calls already queued; shutdown still lets queued
        // tasks finish.
        worker.execute(new DispatchRunnable(shareGeneration, this, api));
        worker.shutdown();
        aa.b_2 currentBinding = activityBinding;
        if (currentBinding != null) {
            ((HashSet) ((g.m0_2) currentBinding).f_3).remove(this);
        }
        // Same activity cleanup as onDetachedFromActivity.
        activityBinding = null;
        activity = null;
    }

    @Override
    public void e(da.m_2 call, ca.k_2 result) {
        final int generation = attachCounter.get();
        final da.m_2 methodCall = call;
        final OctopusMethodHandler api = this.api;
        final Activity activity = this.activity;
        final AtomicReference shareGeneration = this.shareGeneration;
        // A missing argument map is allowed and passed as null; any non-map value is rejected with
        // INVALID_CONFIG.
        final Object rawArguments = call.b;

        Map<String, Object> arguments = null;
        if (rawArguments != null && rawArguments instanceof Map) {
            arguments = (Map<String, Object>) rawArguments;
        }

        if (rawArguments != null && arguments == null) {
            result.a("INVALID_CONFIG", "设置格式无效", null);
            return;
        }

        // The captured attach count is passed in the requestId slot.
        final ChannelCallTask callTask = new ChannelCallTask(api, methodCall, arguments, activity, shareGeneration, this, generation, result);

        String mtd = call.a;
        // 这些方法直接在当前线程执行，其余交给后台线程
        boolean needSync = xa.i_2.Y(new String[]{
                "openSettings", "openEnableSettings", "showInputMethodPicker",
                "openPhraseSettings", "openLearningSettings",
                "consumeDalbeRelRequest", "dispatchDalbeRel"
        }).contains(mtd);

        // These settings and host-share methods run on the calling thread; the rest are queued on
        // the worker.
        if (needSync) {
            callTask.b();
            return;
        }
        worker.execute(new RunnableTask(12, callTask));
    }

    @Override
    public void onAttachedToActivity(aa.b_2 binding) {
        activityBinding = binding;

        Activity ac = (Activity) ((g.m0_2) binding).b;
        activity = ac;
        ((HashSet) ((g.m0_2) binding).f_3).add(this);
        handleDalbeRelIntent(ac.getIntent());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(aa.b_2 binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        aa.b_2 currentBinding = activityBinding;
        if (currentBinding != null) {
            ((HashSet) ((g.m0_2) currentBinding).f_3).remove(this);
        }
        activityBinding = null;
        activity = null;
    }
}

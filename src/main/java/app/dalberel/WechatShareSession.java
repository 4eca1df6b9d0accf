/*
 * Tracks one share handed to WeChat until it ends. finish ends the session once: it clears
 * WechatShare.currentTask if that still points here, cancels the timeout, records the failure when
 * needed, and passes the result to the continuation. The timeout runnable calls finish(false), and
 * isActive holds only while unfinished, current and the callback reports true. admit is the static
 * gate that posts the dispatch result once per shared AtomicBoolean.
 */
package app.dalberel;

import android.content.Context;

import app.octopus.util.OctopusUtils;
import app.task.DelayedAction;

import dev.octopus.ime.dalberel.DalbeRelMediaProvider;

import dalberel.DalbeRelManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WechatShareSession {
    public boolean dispatched;
    public boolean finished;
    public final Context context;
    public final DalbeRelManager store;
    public final String token1;
    public final String token2;
    public final Object callback;
    public final kb.j_2 continuation;
    public final DeviceStateProbe probe;
    public final Runnable timeoutRunnable;
    /** Set once the share request is handed to WeChat, whether or not WeChat takes it. */
    public boolean cancelled;

    public WechatShareSession(Context context, DalbeRelManager store, String str, String target, jb.a_2 action, jb.l_2 consumer, DeviceStateProbe deviceStateProbe) {
        context.getClass();
        str.getClass();
        target.getClass();
        this.context = context;
        this.store = store;
        this.token1 = str;
        this.token2 = target;
        this.callback = action;
        this.continuation = (kb.j_2) consumer;
        this.probe = deviceStateProbe;
        // Built once in the constructor, so removeCallbacks in finish is given the same instance
        // that was scheduled.
        this.timeoutRunnable = () -> finish(false);
    }

    public static final void admit(AtomicBoolean admitted, DispatchTask dispatchTask, DalbeRelManager store, String shareId, Context command, Listener token2, boolean z) {
        if (admitted.compareAndSet(false, true)) {
            WechatShare.getMainHandler().post(new PostDispatchTask(dispatchTask, z, store, shareId, command, token2));
        }
    }

    public final void finish(boolean z) {
        // A repeat call, such as a timeout after success, returns here, so the continuation and
        // the failure bookkeeping run at most once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (WechatShare.currentTask == this) {
            WechatShare.currentTask = null;
        }
        WechatShare.getMainHandler().removeCallbacks(this.timeoutRunnable);
        // On failure the share is scheduled as cancelled for its target, marked failed, and its
        // lease revoked. Success leaves the store untouched here.
        if (!z) {
            String str = this.token2;
            DalbeRelManager store = this.store;
            String shareId = this.token1;
            store.schedule(shareId, str, "cancelled");
            store.execute(shareId, "failed");
            int flags = DalbeRelMediaProvider.NO_FLAGS;
            OctopusUtils.revokeDalbeRelLease(this.context, shareId);
        }
        ((jb.l_2) this.continuation).a(z);
    }

    public final boolean isActive() {
        return !this.finished && WechatShare.currentTask == this && (Boolean) ((jb.a_2) this.callback).b();
    }
}

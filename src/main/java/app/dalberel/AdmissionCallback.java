/*
 * Carries everything one share dispatch needs so that a one-argument callback can report whether
 * the share was admitted. a(Object) unboxes that Boolean and hands it, with the stored flag,
 * timeout task, store, share id, context and listener, to WechatShareSession.admit. admit posts
 * the follow-up only when it is the first to set the shared flag.
 */
package app.dalberel;

import android.content.Context;

import dalberel.DalbeRelManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmissionCallback extends kb.g_2 implements jb.l_2 {
    public final AtomicBoolean admitted;
    public final DispatchTask dispatchTask;
    public final DalbeRelManager store;
    public final String shareId;
    public final Context context;
    public final Listener client;

    public AdmissionCallback(AtomicBoolean admitted, DispatchTask dispatchTask, DalbeRelManager dalbeRelManager, String str, Context context, Listener listener) {
        super(1, kb.h_2.class, "admission",
                "dispatch$admission(Ljava/util/concurrent/atomic/AtomicBoolean;Ljava/lang/Runnable;Ldev/octopus/ime/dalberel/DalbeRelStore;Ljava/lang/String;Landroid/content/Context;Ldev/octopus/ime/dalberel/WechatShare$Client;Z)V",
                0);
        this.admitted = admitted;
        this.dispatchTask = dispatchTask;
        this.store = dalbeRelManager;
        this.shareId = str;
        this.context = context;
        this.client = listener;
    }

    @Override
    public final Object a(Object obj) {
        // The argument must be a non-null Boolean: null fails on unboxing, and any other type
        // fails on the cast.
        boolean zBooleanValue = (Boolean) obj;
        Context context = this.context;
        Listener listener = this.client;
        WechatShareSession.admit(this.admitted, this.dispatchTask, this.store, this.shareId, context, listener, zBooleanValue);
        return wa.k_2.a;
    }
}

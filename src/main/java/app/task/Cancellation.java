/*
 * Puts six unrelated roles into one class, chosen by the kind (0 to 5) that each constructor sets,
 * and gives the shared target, delegate, state and active fields a different type and meaning for
 * each kind. Kind 5 is a cancellation token: cancelAll runs its queued actions once on
 * NativeExecutor, and throwIfCancelled raises NorvoRixException. Kind 0 is a one-shot guard around
 * a PhraseSaveTask check and a CallbackContinuation. Kind 4 wraps an l3.q_2 output, and kinds 1 to
 * 3 hold what their constructors gather. Each method casts the fields to the types its own kind
 * stores, so a call on an instance of another kind can fail with ClassCastException.
 */
package app.task;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.customer.BusinessStatementScope;
import app.customer.CustomerBusinessQuery;
import app.norvorix.NativeExecutor;
import app.norvorix.NorvoRixException;
import app.norvorix.CachedItem;
import kotlin.jvm.functions.Function0;

public final class Cancellation implements l3.q_2 {
    public final int kind;
    public final Object target;
    public Object delegate;
    public Object state;
    public boolean active;

    /**
     * Kind 2. When the context is non-null, h2.h_2.x returns an AudioManager and disabled is not
     * true (null counts as enabled), it keeps the Spatializer as target and sets active when the
     * immersive audio level is non-zero. It then registers a g3.l_2 wrapper through an n2.c0_2
     * built around a Handler on the calling thread's Looper. In every other case all four fields
     * stay null or false. It must run on a thread that has a Looper, because requireNonNull throws
     * NullPointerException when Looper.myLooper() is null.
     */
    public Cancellation(Context context, g3.q_2 listenerSource, Boolean disabled) {
        this.kind = 2;
        AudioManager manager = context == null ? null : h2.h_2.x(context);
        if (manager != null && (disabled == null || !disabled)) {
            Spatializer spatializer = manager.getSpatializer();
            this.target = spatializer;
            int immersiveAudioLevel = spatializer.getImmersiveAudioLevel();
            this.active = immersiveAudioLevel != 0;
            g3.l_2 wrapper = new g3.l_2(listenerSource);
            this.state = wrapper;
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            this.delegate = handler;
            spatializer.addOnSpatializerStateChangedListener(new n2.c0_2(1, handler), wrapper);
            return;
        }
        this.target = null;
        this.active = false;
        this.delegate = null;
        this.state = null;
    }

    /**
     * Kind 4. Forwards D to the wrapped output first. Then, if N was ever asked for a type other
     * than 3, it sets flag i on every type-3 wrapper created so far.
     */
    @Override
    public void D() {
        SparseArray outputs = (SparseArray) this.state;
        ((l3.q_2) this.target).D();
        if (this.active) {
            for (int i = 0; i < outputs.size(); i++) {
                ((i4.n_2) outputs.valueAt(i)).i = true;
            }
        }
    }

    // Outputs of type 3 are wrapped once per id; any other type marks this output as active.
    @Override
    public l3.i0_2 N(int id, int type) {
        SparseArray outputs = (SparseArray) this.state;
        l3.q_2 output = (l3.q_2) this.target;
        // Example: N(5, 1) sets active and returns the target's own output. N(5, 3) called twice
        // returns the same i4.n_2, which is built with the factory in delegate only on the first
        // call.
        if (type != 3) {
            this.active = true;
            return output.N(id, type);
        }
        i4.n_2 existing = (i4.n_2) outputs.get(id);
        if (existing != null) {
            return existing;
        }
        i4.n_2 created = new i4.n_2(output.N(id, type), (i4.j_2) this.delegate);
        outputs.put(id, created);
        return created;
    }

    /**
     * Kind 5 only. The first call flips active, takes the list xa.k_2.C0 returns for the pending
     * set and clears the set, all under the delegate lock. Later calls return at once, so each
     * queued action runs at most once. The actions are executed only after the lock is released,
     * so the lock is not held while they run.
     */
    public void cancelAll() {
        List list;
        synchronized (this.delegate) {
            if (this.active) {
                return;
            }
            this.active = true;
            list = xa.k_2.C0((LinkedHashSet) this.state);
            ((LinkedHashSet) this.state).clear();
        }
        NativeExecutor executor = (NativeExecutor) this.target;
        for (Function0 action : (Iterable<Function0>) list) {
            executor.execute(action);
        }
    }

    /**
     * Kind 5. Reads active under the same lock that cancelAll writes it under, so a cancel made on
     * another thread is seen. Once cancelAll has run, it throws NorvoRixException with
     * CachedItem.CANCELLED.
     */
    public void throwIfCancelled() throws NorvoRixException {
        boolean cancelled;
        synchronized (this.delegate) {
            cancelled = this.active;
        }
        if (cancelled) {
            throw new NorvoRixException(CachedItem.CANCELLED);
        }
    }

    // Runs the check and then the handler at most once.
    public boolean tryAcquire() {
        // Kind 0. active is set before the check runs, so a check that returns false, or a handler
        // that returns false, still leaves the guard spent. Every later call then returns false
        // without invoking either one. The handler receives the key kept in target.
        if (!this.active) {
            this.active = true;
            if ((Boolean) ((PhraseSaveTask) this.delegate).invoke()) {
                return (Boolean) ((CallbackContinuation) this.state).invoke((String) this.target);
            }
        }
        return false;
    }

    public void release() {
        // Does nothing unless active. Otherwise it hands a RunnableTask(15, this) to the c method
        // of the state object and clears active, so a second call in a row does nothing.
        if (!this.active) {
            return;
        }
        ((j2.d0_2) this.state).c(new RunnableTask(15, this));
        this.active = false;
    }

    @Override
    public String toString() {
        // Only kind 5 hides its contents. Every other kind uses Object's default text.
        switch (this.kind) {
            case 5:
                return "NorvoRixCancellation(redacted)";
            default:
                return super.toString();
        }
    }

    @Override
    public void y(l3.b0_2 seekMap) {
        ((l3.q_2) this.target).y(seekMap);
    }

    /**
     * Kind 5. delegate is a private lock object, state is the LinkedHashSet of pending actions
     * that cancelAll drains, and active starts false.
     */
    public Cancellation() {
        this.kind = 5;
        NativeExecutor executor = NativeExecutor.instance;
        this.target = executor;
        this.delegate = new Object();
        this.state = new LinkedHashSet<>();
    }

    /**
     * Kind 4. target is the output that N, D and y forward to, delegate is the factory handed to
     * each i4.n_2 wrapper, and state maps ids to those wrappers.
     */
    public Cancellation(l3.q_2 output, i4.j_2 factory) {
        this.kind = 4;
        this.target = output;
        this.delegate = factory;
        this.state = new SparseArray<>();
    }

    /**
     * Kind 3. target is the application context and state is what handlerFactory.a returns for
     * looper. delegate is an h2.a_2 built from the result for looper2 and the listener.
     */
    public Cancellation(Context context, Looper looper, Looper looper2, n2.y_2 listener, j2.b0_2 handlerFactory) {
        this.kind = 3;
        this.target = context.getApplicationContext();
        this.state = handlerFactory.a(looper, null);
        this.delegate = new h2.a_2(this, handlerFactory.a(looper2, null), listener);
    }

    /**
     * Kind 1. Keeps the key in target and the query in delegate, and takes active from the caller;
     * state stays null.
     */
    public Cancellation(String key, CustomerBusinessQuery query, boolean active, BusinessStatementScope scope) {
        this.kind = 1;
        this.target = key;
        this.delegate = query;
        this.active = active;
    }

    /**
     * Kind 0. target is the key passed to the handler, delegate is the check and state is the
     * handler that tryAcquire uses; active starts false.
     */
    public Cancellation(String key, PhraseSaveTask check, CallbackContinuation handler) {
        this.kind = 0;
        this.target = key;
        this.delegate = check;
        this.state = handler;
    }
}

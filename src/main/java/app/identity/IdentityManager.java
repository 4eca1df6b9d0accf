package app.identity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import app.galdezo.SyncRecord;

import app.bridge.ResultHandler;

import app.ime.input.DelayedInvoker;

import app.state.DispatchTask;

import app.state.Logger2;

import app.util.Digests;

import collections.CollectionUtils;

import app.function.Action;

import tuples.Pair2;

/**
 * All mutable state is guarded by lock. Queued actions are taken under the lock but dispatched
 * after it is released, so callbacks never run while it is held.
 */
public final class IdentityManager implements AutoCloseable {
    public static final LinkedHashMap registry = new LinkedHashMap<>();
    public SlotKey sessionSlot;
    public IdentityOperation currentOperation;
    public SyncRecord sessionHandle;
    public boolean closed;
    public PendingRequest pendingRequest;
    public final IdentityStore options;
    public final boolean strict;
    public final boolean serial;
    public final Executor ioExecutor;
    public final Executor callbackExecutor;
    public final Object owner;
    public final Object lock;
    public Object operationToken;
    public Object saveToken;
    public final ArrayList pendingActions;

    public IdentityManager(IdentityStore identityStore) {
        this.options = identityStore;
        this.strict = true;
        this.serial = true;
        // Single-thread executors run saves in submission order and callbacks in drain order.
        this.ioExecutor = Executors.newSingleThreadExecutor();
        this.callbackExecutor = Executors.newSingleThreadExecutor();
        this.owner = new Object();
        this.lock = new Object();
        this.operationToken = new Object();
        this.saveToken = new Object();
        this.pendingActions = new ArrayList<>();
    }

    public final IdentityOperation beginOperation(SlotKey slot, String storeId, String label, long sequence, boolean durable) {
        // storeId must be 1 to 128 characters from letters, digits and _ . : -. label must be 1 to
        // 128 characters long, and sequence must not be negative.
        Pattern pattern = Pattern.compile("[A-Za-z0-9_.:-]{1,128}");
        if (pattern.matcher(storeId).matches()) {
            int length = label.length();
            if (1 <= length && length < 129 && sequence >= 0L) {
                List list;
                IdentityOperation operation;
                synchronized (this.lock) {
                    // A slot that was replaced or cleared returns null without logging, unlike
                    // invalid arguments.
                    if (!isActiveSlot(slot)) {
                        return null;
                    }
                    list = drainPending();
                    // A fresh token makes every earlier operation fail isCurrent.
                    Object token = this.operationToken = new Object();
                    operation = this.currentOperation = new IdentityOperation(slot, token, storeId, label, sequence, durable, UUID.randomUUID().toString());
                }
                dispatchAll(list);
                return operation;
            }
        }
        Logger2.error("Failed requirement.");
        return null;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        List list;
        synchronized (this.lock) {
            // Closing twice is a no-op.
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.sessionSlot = null;
            this.currentOperation = null;
            list = drainPending();
        }
        dispatchAll(list);
        // Drained actions are dispatched before the shutdown, so the executor still accepts them.
        if (this.serial) {
            ((ExecutorService) this.callbackExecutor).shutdown();
        }
        try {
            // Queued behind any saves already on the IO executor. A rejection is ignored.
            this.ioExecutor.execute(new DispatchTask(19, this));
        } catch (RuntimeException e) {
            // The executor may no longer accept tasks.
        }
    }

    public final void dispatchAll(List list) {
        for (Action action : (List<Action>) list) {
            try {
                // Rejections are swallowed per action, so one refusal never stops the rest.
                this.callbackExecutor.execute(new DelayedInvoker(action, 1));
            } catch (RuntimeException e) {
                // The executor may no longer accept tasks.
            }
        }
    }

    /** Returns the slot for the given key, replacing the current one when the key differs; null once closed. */
    public final SlotKey acquireSlot(Object key) {
        SlotKey slot;
        synchronized (this.lock) {
            boolean closed = this.closed;
            slot = null;
            found: {
                if (!closed) {
                    slot = this.sessionSlot;
                    if (slot != null) {
                        // Keys are compared by reference. An equal but distinct key replaces the
                        // slot and clears the current operation.
                        if (slot.key != key) {
                            slot = null;
                        }
                        if (slot != null) {
                            break found;
                        }
                    }
                    // The new slot invalidates every earlier operation through isActiveSlot.
                    slot = this.sessionSlot = new SlotKey(this.owner, key);
                    this.currentOperation = null;
                }
            }
        }
        return slot;
    }

    /**
     * Reads fields without locking. Callers in this class hold the lock.
     */
    public final boolean isCurrent(IdentityOperation operation) {
        return isActiveSlot(operation.slot) && this.currentOperation == operation && this.operationToken == operation.token;
    }

    public final boolean isCurrentRequest(PendingRequest request) {
        return request.owner == this.owner && isCurrent(request.operation) && this.saveToken == request.token;
    }

    public final boolean isActiveSlot(SlotKey slot) {
        return !this.closed && slot.owner == this.owner && this.sessionSlot == slot;
    }

    public final CompletableFuture save(IdentityOperation operation, long timeout, String payload) {
        Object token;
        current: {
            List list;
            synchronized (this.lock) {
                // A stale operation gets a future already completed with null rather than a
                // failure.
                if (!isCurrent(operation)) {
                    token = null;
                    break current;
                }
                // Draining also replaces the save token, so the token read next is fresh, and
                // earlier pending requests become stale.
                list = drainPending();
                token = this.saveToken;
            }
            dispatchAll(list);
        }
        if (token == null) {
            return CompletableFuture.completedFuture(null);
        }
        // The digest is computed on the caller's thread before the task is queued.
        String digest = Digests.digest(payload);
        ResultHandler handler = new ResultHandler(8, payload, operation);
        return submit(new IdentityTask(this, "save", operation, timeout, digest, token, handler));
    }

    /** Replaces the current operation with a fresh copy and returns it together with the save token. */
    public final kotlin.Pair rotateOperation(IdentityOperation operation) {
        List list;
        IdentityOperation renewed;
        Object token;
        synchronized (this.lock) {
            if (!isCurrent(operation)) {
                return null;
            }
            list = drainPending();
            // Slot and fields are kept, but the new token and opId make the old operation no
            // longer current.
            Object newToken = this.operationToken = new Object();
            renewed = this.currentOperation = new IdentityOperation(operation.slot, newToken, operation.storeId, operation.label, operation.sequence, operation.durable, UUID.randomUUID().toString());
            token = this.saveToken;
        }
        dispatchAll(list);
        return new kotlin.Pair(renewed, token);
    }

    /** Invalidates the save token and takes all queued actions. Callers hold the lock. */
    public final List drainPending() {
        // A fresh save token makes every earlier PendingRequest fail isCurrentRequest.
        this.saveToken = new Object();
        this.sessionHandle = null;
        ArrayList actions = this.pendingActions;
        // The copy is taken before clearing, so the returned list survives reuse of
        // pendingActions.
        List list = CollectionUtils.copyOf(actions);
        actions.clear();
        return list;
    }

    /** Takes the queued actions, leaving the tokens as they are. Callers hold the lock. */
    public final List takeQueued() {
        List list = CollectionUtils.copyOf(this.pendingActions);
        this.pendingActions.clear();
        return list;
    }

    public final CompletableFuture submit(Action action) {
        CompletableFuture future = new CompletableFuture<>();
        try {
            // Mode 0 passes the action's exception through unchanged. An executor rejection
            // completes the future exceptionally instead of throwing.
            this.ioExecutor.execute(new FutureCompletion(future, action, 0));
            return future;
        } catch (RuntimeException e) {
            future.completeExceptionally(e);
            return future;
        }
    }
}

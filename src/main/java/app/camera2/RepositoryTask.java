package app.camera2;

import android.util.Log;

import app.attribution.FlowPhase;
import app.attribution.IdentityBinding;
import app.attribution.IdentityFlow;
import app.attribution.IdentityManager;
import app.attribution.IdentityUtils;

import app.identity.AckStatus;
import app.identity.IdentityAck;
import app.identity.IdentityOperation;
import app.identity.IdentityOperationRef;
import app.identity.PendingRequest;
import app.identity.IdentityStore;
import app.identity.SlotKey;

import app.norvorix.HttpPoster;

import app.platform2.PlatformChannelHandler;

import h0.h2_2;
import h0.i2_2;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bridge.e0_2;
import app.bridge.m0_2;

import app.capture.MultiTask;

import xa.x_2;

/**
 * Kinds 0 to 5 each run one job. Every other kind disconnects an HttpPoster connection.
 */
public final class RepositoryTask implements jb.a_2 {
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object payload;
    public RepositoryTask(Object owner, Object request, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.payload = payload;
    }

    /**
     * Runs as kind 5 from case 3. The flow check and runtime reset happen under the lock, but the
     * store entry is created outside it.
     */
    private final Object createEntry() {
        IdentityManager source = (IdentityManager) this.owner;
        PlatformChannelHandler handler = (PlatformChannelHandler) this.request;
        IdentityFlow flow = (IdentityFlow) this.payload;
        synchronized(source.lock) {
            source.checkFlow(flow, true);
            source.resetRuntime();
        }

        IdentityOperation operation = source.store.beginOperation(source.credentialOf(handler), flow.flowId, flow.phoneLease, 0L, flow.switchIntent);
        // A null entry fails with STALE. The throw null after it runs only if fail returns, and
        // then raises NullPointerException.
        if (operation == null) {
            HashMap registry = IdentityManager.registry;
            IdentityUtils.fail("STALE");
            throw null;
        }
        return operation;
    }

    // The work done depends on kind; owner, request and payload are cast to match it
    @Override
    public final Object b() {
        try {
            switch(this.kind) {
                case 0: {
                    r.g_2 result = null;
                    m0_2 adapter = (m0_2) this.owner;
                    r.h_2 factory = (r.h_2) this.request;
                    e0_2 stateAdapter = (e0_2) this.payload;
                    i2_2 attributes;
                    // Attributes are read only when the value behind adapter.e reports c().
                    // Without attributes, mode is 0.
                    if (((h2_2) adapter.e.getValue()).c()) {
                        attributes = (i2_2) adapter.f.getValue();
                    } else {
                        attributes = null;
                    }
                    int mode;
                    // Modes 0 and 1 pass through unchanged, and so does any other value of
                    // attributes.h.
                    if (attributes != null) {
                        mode = attributes.h;
                        if (mode == 1) {
                            mode = 1;
                        } else if (mode != 0) {
                            if (mode == 0 || mode == 1) {
                                Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
                                o2.c_2.e("kotlin.Unit");
                                return result;
                            }
                        } else {
                            mode = 0;
                        }
                    } else {
                        mode = 0;
                    }
                    result = factory.a(mode, attributes, false, stateAdapter, null, (Map) adapter.c.getValue(), (Map) adapter.d.getValue());
                    return result;
                }
                case 1: {
                    IdentityManager change = (IdentityManager) this.owner;
                    PlatformChannelHandler handler = (PlatformChannelHandler) this.request;
                    IdentityOperationRef operationRef = (IdentityOperationRef) this.payload;
                    // Ownership is checked before submitting. get() blocks until the store task
                    // completes, and a null ack throws NullPointerException.
                    change.ensureOwner(handler);
                    HashMap registry = IdentityManager.registry;
                    app.identity.IdentityManager store = change.store;
                    Object ack = store.submit(new MultiTask(3, store, operationRef)).get();
                    ack.getClass();
                    return IdentityUtils.resultMap((IdentityAck) ack);
                }
                case 2: {
                    IdentityManager change = (IdentityManager) this.owner;
                    IdentityFlow flow = (IdentityFlow) this.request;
                    IdentityAck identityack = (IdentityAck) this.payload;
                    synchronized(change.lock) {
                        // Only an ACK marks the flow active and durable; an ACK without a revision
                        // throws.
                        change.checkFlow(flow, true);
                        change.resetRuntime();
                        if (identityack.outcome == AckStatus.ACK) {
                            flow.active = true;
                            Number revision = identityack.revision;
                            if (revision == null) {
                                throw new IllegalStateException("Required value was null.");
                            }

                            flow.revision = revision.longValue();
                            flow.durable = true;
                        }
                    }
                    return identityack;
                }
                case 3: {
                    IdentityManager change = (IdentityManager) this.owner;
                    PlatformChannelHandler handler = (PlatformChannelHandler) this.request;
                    Map arguments = (Map) this.payload;
                    arguments.getClass();
                    // A missing "flow" argument throws NullPointerException.
                    Object flowName = x_2.J(arguments, "flow");
                    flowName.getClass();
                    IdentityFlow identityflow = change.getActiveFlow(handler, (String) flowName, FlowPhase.SOURCE);
                    // The entry is created through kind 5 on the main thread, and this call waits
                    // for it.
                    IdentityOperation operation = (IdentityOperation) change.runOnMain(new RepositoryTask(change, handler, identityflow, 5)).get();
                    app.identity.IdentityManager store = change.store;
                    operation.getClass();
                    PendingRequest snapshot = (PendingRequest) store.save(operation, identityflow.revision, identityflow.expectedAssociation).get();
                    // A null snapshot fails with SAVE_REJECTED before any flow state changes.
                    if (snapshot == null) {
                        HashMap registry = IdentityManager.registry;
                        IdentityUtils.fail("SAVE_REJECTED");
                        throw null;
                    }
                    // The lock is released between steps, so the flow is rechecked each time the
                    // lock is retaken.
                    synchronized(change.lock) {
                        change.checkFlow(identityflow, true);
                        identityflow.snapshot = snapshot;
                        HashMap registry = IdentityManager.registry;
                        identityflow.writeHandle = IdentityUtils.randomToken();
                        identityflow.phase = FlowPhase.PREPARED;
                    }

                    // Finishing runs outside the lock. The phase moves to SAVED only on ACK;
                    // otherwise it stays PREPARED.
                    IdentityAck finished = change.finishFlow(identityflow, snapshot);
                    change.ensureCurrent(identityflow);
                    if (finished.outcome == AckStatus.ACK) {
                        synchronized(change.lock) {
                            change.checkFlow(identityflow, true);
                            identityflow.phase = FlowPhase.SAVED;
                        }
                    }

                    return x_2.P(change.flowState(identityflow), IdentityUtils.resultMap(finished));
                }
                case 4: {
                    IdentityManager change = (IdentityManager) this.owner;
                    PlatformChannelHandler handler = (PlatformChannelHandler) this.request;
                    SlotKey slotkey = (SlotKey) this.payload;
                    IdentityBinding binding;
                    synchronized(change.lock) {
                        // Uses reference comparison: the handler must be the current owner and
                        // hold this exact slot key. The check and the handle reads share one lock.
                        if (change.owner != handler || (SlotKey) handler.secondaryState != slotkey) {
                            throw new IllegalStateException("IDENTITY_NOT_OWNER");
                        }
                        binding = new IdentityBinding(handler, Objects.requireNonNull(slotkey), change.runtimeHandle, change.controlHandle);
                    }
                    return binding;
                }
                case 5:
                    return createEntry();
                default:
                    // Every kind above 5 lands here.
                    HttpPoster.disconnectOnce((AtomicBoolean) this.owner, (HttpPoster) this.request, (HttpURLConnection) this.payload);
                    return wa.k_2.a;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Gathers many unrelated deferred actions behind one invoke(), which picks a branch by the kind
 * fixed at construction and casts target and argument to the types that branch expects. Kind 0
 * adds a muxer track, kind 1 tests camera stream use cases, kind 2 runs a regex search, kinds 6 to
 * 9 make one callback call each, and any other kind builds a per-camera result from supported
 * ranges and output sizes. Kinds 3 to 5 query an IdentityManager, and kind 4 applies a guarded
 * identity write in a database transaction. Checks that need the manager's lock take it only
 * briefly and are repeated after each unlocked stretch of work.
 */
package app.capture;

import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Size;

import androidx.lifecycle.s_2;

import app.customer.SortComparator;

import app.http.HandoffParser;

import app.identity.AccountRecord;
import app.identity.AckStatus;
import app.identity.EligibilityPayload;
import app.identity.IdentityAck;
import app.identity.IdentityManager;
import app.identity.IdentityOperation;
import app.identity.IdentityOperationRef;
import app.identity.IdentityPhase2;
import app.identity.IdentityPhase2;
import app.identity.IdentityReceipt;
import app.identity.IdentityStore;
import app.identity.PendingRequest;
import app.identity.ResumePolicy;
import app.identity.SlotKey;
import app.identity.StoredIdentity;

import app.galdezo.SyncRecord;

import app.platform2.PlatformChannelHandler;

import app.util.DetailRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jb.Function0;
import jb.Function1;

import kb.Intrinsics;

import wa.Pair;
import wa.Unit;

import xa.EmptyList;

/**
 * If kind does not match the runtime types of target and argument, invoke() throws a
 * ClassCastException; construction does not catch the mismatch.
 */
public final class MultiTask implements Function0, app.functions.Callback0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reports the phase, association revision, resume policy and receipt digest of the stored
     * identity for a slot. It returns NOT_OWNER if the slot is not active under the lock, INVALID
     * if ensureIdentity throws, and NOT_OWNER again if the slot stopped being active during that
     * read.
     */
    private final Object checkStatus() {
        IdentityManager identityManager = (IdentityManager) this.target;
        SlotKey slotKey = (SlotKey) this.argument;
        boolean slotValid;
        synchronized (identityManager.lock) {
            slotValid = identityManager.isActiveSlot(slotKey);
        }
        if (!slotValid) {
            return new AccountRecord(IdentityPhase2.NOT_OWNER, null, null, null);
        }
        StoredIdentity storedIdentity;
        try {
            storedIdentity = identityManager.options.ensureIdentity();
        } catch (Exception e) {
            return new AccountRecord(IdentityPhase2.INVALID, null, null, null);
        }
        boolean stillValid;
        // The lock is not held across ensureIdentity, so the slot is checked a second time before
        // its data is reported.
        synchronized (identityManager.lock) {
            stillValid = identityManager.isActiveSlot(slotKey);
        }
        if (!stillValid) {
            return new AccountRecord(IdentityPhase2.NOT_OWNER, null, null, null);
        }
        // IdentityPhase2.valueOf throws IllegalArgumentException if the stored phase has no
        // constant of the same name there.
        return new AccountRecord(IdentityPhase2.valueOf(storedIdentity.phase.name()), storedIdentity.associationRevision, storedIdentity.resumePolicy, storedIdentity.receiptDigest);
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 have their own branches; every other value, negatives included, runs the
        // default branch.
        switch (this.kind) {
            // Registers a track for the given format and returns its id, or null after a v4.h_2
            // from the muxer is passed to s_2.r.
            case 0: {
                b.CandidateAdapter candidateAdapter = (b.CandidateAdapter) this.target;
                MediaFormat mediaFormat = (MediaFormat) this.argument;
                HandoffParser handoffParser = (HandoffParser) candidateAdapter.c;
                v4.e_2 muxer = (v4.e_2) handoffParser.d;
                m.b_2.E(!handoffParser.a);
                int trackId;
                try {
                    if (false) {
                        throw (v4.h_2) null;
                    }
                    // The sentinel -3.4028235E38f is -Float.MAX_VALUE; only a result different
                    // from it adds the capture-rate metadata entry.
                    float captureRate = j2.a_2.j(mediaFormat, "capture-rate", -3.4028235E38f);
                    if (captureRate != -3.4028235E38f) {
                        String str = j2.f0_2.a;
                        // For a rate of 30.0f the bits are 0x41F00000, so the entry holds the
                        // bytes 0x41, 0xF0, 0x00, 0x00.
                        int captureRateBits = Float.floatToIntBits(captureRate);
                        // Capture rate is stored as a big-endian float metadata entry
                        muxer.a(new k2.b_2("com.android.capture.fps", new byte[]{(byte) (captureRateBits >> 24), (byte) (captureRateBits >> 16), (byte) (captureRateBits >> 8), (byte) captureRateBits}, 0, 23));
                    }
                    g2.p_2 format = j2.a_2.d(mediaFormat);
                    v4.g_2 trackList = muxer.c;
                    // The id is read from muxer.f and the field is then bumped, so successive
                    // calls get consecutive ids.
                    trackId = muxer.f;
                    muxer.f = trackId + 1;
                    v4.i_2 track = new v4.i_2(trackId, format);
                    ArrayList tracks = trackList.c;
                    tracks.add(track);
                    // The track list is re-sorted with SortComparator(20) after every add, so its
                    // order is the comparator's, while muxer.d keeps insertion order.
                    Collections.sort(tracks, new SortComparator(20));
                    muxer.d.add(track);
                } catch (v4.h_2 e) {
                    s_2.r(e);
                    return null;
                }
                return Integer.valueOf(trackId);
            }
            // Below API 33 the answer is always FALSE, as it is when the camera returns a null or
            // empty use-case array.
            case 1: {
                m.r0_2 streamConfig = (m.r0_2) this.target;
                List useCases = (List) this.argument;
                h0.g_2 defaultConfig = s.e_2.a_4;
                u.r_2 cameraMetadata = streamConfig.a;
                // True only when every use case's stream use case is advertised by the camera
                if (Build.VERSION.SDK_INT >= 33) {
                    CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                    long[] streamUseCases = (long[]) ((v.k0_2) cameraMetadata).c(key);
                    if (streamUseCases != null && streamUseCases.length != 0) {
                        HashSet supported = new HashSet();
                        for (long streamUseCase : streamUseCases) {
                            supported.add(Long.valueOf(streamUseCase));
                        }
                        // One unsupported use case is enough for FALSE; an empty useCases list
                        // with a non-empty camera array returns TRUE.
                        for (Object useCase : useCases) {
                            if (!supported.contains(Long.valueOf(((h0.q2_2) useCase).c.a))) {
                                return Boolean.FALSE;
                            }
                        }
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            // find(0) resets the matcher and searches the whole input from its start; the first
            // match is wrapped with the input in a pb.f, and no match gives null.
            case 2: {
                kb.p_2 regex = (kb.p_2) this.target;
                String input = (String) this.argument;
                Matcher matcher = ((Pattern) regex.b).matcher(input);
                return matcher.find(0) ? new pb.f(matcher, input) : null;
            }
            // Returns the store's acknowledgement for the operation reference, passed with that
            // reference to IdentityAck.withOperation.
            case 3: {
                IdentityManager identityManager = (IdentityManager) this.target;
                IdentityOperationRef identityOperationRef = (IdentityOperationRef) this.argument;
                return IdentityAck.withOperation(identityManager.options.checkAcknowledgement(identityOperationRef), identityOperationRef);
            }
            // Applies one pending identity mutation and returns its acknowledgement with the
            // request's reference attached. An ACK is only returned after it has been read back
            // from the store, and exceptions give REJECTED or UNKNOWN.
            case 4: {
                PendingRequest pendingRequest = (PendingRequest) this.target;
                IdentityManager identityManager = (IdentityManager) this.argument;
                IdentityOperation identityOperation = pendingRequest.operation;
                IdentityOperationRef requestRef = (IdentityOperationRef) pendingRequest.callback.primaryState;
                // A request from another owner is STALE at once, before any lock or store access.
                if (pendingRequest.owner != identityManager.owner) {
                    return new IdentityAck(AckStatus.STALE, null, null, requestRef, 6);
                }
                boolean requestCurrent;
                synchronized (identityManager.lock) {
                    requestCurrent = identityManager.isCurrentRequest(pendingRequest);
                }
                // A request that is no longer current gets a stored terminal answer (ACK,
                // SUPERSEDED or REJECTED) replayed for its reference; any other stored outcome
                // becomes STALE.
                if (!requestCurrent) {
                    IdentityAck previousAck = identityManager.options.checkAcknowledgement(requestRef);
                    if (xa.i_2.Y(new AckStatus[]{AckStatus.ACK, AckStatus.SUPERSEDED, AckStatus.REJECTED}).contains(previousAck.outcome)) {
                        return IdentityAck.withOperation(previousAck, requestRef);
                    }
                    return new IdentityAck(AckStatus.STALE, null, null, requestRef, 6);
                }
                // The request is flagged pending before the store is touched; this branch never
                // clears the flag.
                pendingRequest.pending = true;
                IdentityStore identityStore = identityManager.options;
                PlatformChannelHandler platformChannelHandler = pendingRequest.callback;
                // pendingRequest.timeout is compared below with the stored association revision,
                // which must equal it for the write to go ahead.
                long expectedRevision = pendingRequest.timeout;
                String operationStoreId = identityOperation.storeId;
                jb.l_2 mutation = pendingRequest.state;
                jb.l_2 commitHook = identityStore.hooks;
                IdentityAck identityAck;
                // Set once the new identity is written; later failures then report UNKNOWN rather than REJECTED
                boolean written = false;
                try {
                    // A store whose states is not the handler's secondaryState is not opened at
                    // all.
                    if (platformChannelHandler.secondaryState != identityStore.states) {
                        identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                    } else {
                        IdentityOperationRef operationRef = (IdentityOperationRef) platformChannelHandler.primaryState;
                        // Opening and verifying happen before beginTransaction, so their failures
                        // reach the outer catch with written still false and end as REJECTED.
                        SQLiteDatabase database = identityStore.open();
                        identityStore.ensureIdentity();
                        IdentityStore.verifyPragmas(database);
                        database.beginTransaction();
                        try {
                            StoredIdentity storedIdentity = identityStore.loadIdentity(database);
                            long associationRevision = storedIdentity.associationRevision;
                            long epoch = storedIdentity.epoch;
                            String storeId = storedIdentity.storeId;
                            boolean stillCurrent;
                            // The lock was released while the store was opened and read, so
                            // currency is checked again here, and again before the write and
                            // before the commit.
                            synchronized (identityManager.lock) {
                                stillCurrent = identityManager.isCurrentRequest(pendingRequest);
                            }
                            if (!stillCurrent) {
                                identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                            } else if (!Intrinsics.areEqual(operationRef.storeId, storeId)) {
                                identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                            } else if (operationRef.sequence <= epoch) {
                                identityAck = identityStore.checkAcknowledgement(operationRef);
                            } else if (identityStore.cachedState == platformChannelHandler && operationRef.sequence == epoch + 1L) {
                                long nextEpoch = epoch + 1L;
                                if (associationRevision != expectedRevision) {
                                    identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                                } else {
                                    // Keeps nextEpoch from wrapping: at Long.MAX_VALUE, epoch + 1
                                    // would be Long.MIN_VALUE. The exception comes before any
                                    // write, so the result is REJECTED.
                                    if (epoch >= Long.MAX_VALUE) {
                                        throw new IllegalArgumentException("IDENTITY_EPOCH_EXHAUSTED");
                                    }
                                    StoredIdentity mutatedIdentity = (StoredIdentity) mutation.invoke(storedIdentity);
                                    // The mutation must keep the store id and may raise the
                                    // revision by zero or one: from revision 4 it may return 4 or
                                    // 5, while 3 or 6 throws and ends as REJECTED.
                                    if (!Intrinsics.areEqual(mutatedIdentity.storeId, storeId) || associationRevision > mutatedIdentity.associationRevision || mutatedIdentity.associationRevision > associationRevision + 1L) {
                                        throw new IllegalArgumentException("IDENTITY_MUTATION");
                                    }
                                    IdentityReceipt identityReceipt = new IdentityReceipt(operationRef.toKey(), operationRef.digest, mutatedIdentity.associationRevision, nextEpoch);
                                    ArrayList receipts = xa.k_2.v0((Collection) storedIdentity.participants, identityReceipt);
                                    int receiptCount = receipts.size();
                                    List keptReceipts;
                                    // Only the 32 most recent receipts are kept
                                    if (32 >= receiptCount) {
                                        keptReceipts = xa.k_2.C0(receipts);
                                    } else {
                                        ArrayList recentReceipts = new ArrayList(32);
                                        // With 40 receipts the loop copies indexes 8 through 39 in
                                        // order, dropping the first eight.
                                        for (int index = receiptCount - 32; index < receiptCount; index++) {
                                            recentReceipts.add(receipts.get(index));
                                        }
                                        keptReceipts = recentReceipts;
                                    }
                                    StoredIdentity updatedIdentity = StoredIdentity.copy(mutatedIdentity, nextEpoch, operationStoreId, 0L, null, null, operationRef.toKey(), operationRef.digest, null, null, false, keptReceipts, 1849);
                                    boolean currentBeforeWrite;
                                    synchronized (identityManager.lock) {
                                        currentBeforeWrite = identityManager.isCurrentRequest(pendingRequest);
                                    }
                                    // Setting written before writeIdentity means a failure inside
                                    // the write, or in either hook, is already treated as written.
                                    if (currentBeforeWrite) {
                                        written = true;
                                        identityStore.writeIdentity(database, updatedIdentity);
                                        // The before_commit hook runs with the write in place but
                                        // before the last currency check and the commit.
                                        commitHook.invoke("before_commit");
                                        boolean currentBeforeCommit;
                                        synchronized (identityManager.lock) {
                                            currentBeforeCommit = identityManager.isCurrentRequest(pendingRequest);
                                        }
                                        // Losing currency here skips setTransactionSuccessful, so
                                        // endTransaction rolls the write back and the result is
                                        // STALE, though after_commit still runs because written is
                                        // set.
                                        if (!currentBeforeCommit) {
                                            identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                                        } else {
                                            database.setTransactionSuccessful();
                                            identityAck = new IdentityAck(AckStatus.ACK, updatedIdentity.associationRevision, Long.valueOf(nextEpoch), null, 8);
                                        }
                                    } else {
                                        identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                                    }
                                }
                            } else {
                                identityAck = new IdentityAck(AckStatus.STALE, null, null, null, 14);
                            }
                        } catch (Throwable th) {
                            // Ending the transaction without success rolls back any write; the
                            // rethrown Exception reaches the outer catch, while an Error leaves
                            // invoke.
                            database.endTransaction();
                            throw th;
                        }
                        database.endTransaction();
                        // after_commit runs only after endTransaction and only when a write was
                        // attempted, whether or not it was committed.
                        if (written) {
                            commitHook.invoke("after_commit");
                        }
                        if (identityAck.outcome == AckStatus.ACK) {
                            // The committed ACK is confirmed by reading the stored acknowledgement
                            // back; any other answer there turns the result into UNKNOWN.
                            identityAck = identityStore.checkAcknowledgement(operationRef);
                            if (identityAck.outcome != AckStatus.ACK) {
                                identityAck = new IdentityAck(AckStatus.UNKNOWN, null, null, null, 14);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures from opening, verification, mutation checks, hooks or the read-back
                    // all land here; only the written flag picks the outcome.
                    identityAck = new IdentityAck(written ? AckStatus.UNKNOWN : AckStatus.REJECTED, null, null, null, 14);
                }
                // Follow-up work after an ACK rereads the identity without the lock; if that read
                // throws, UNKNOWN is returned even though the write was confirmed.
                if (identityAck.outcome == AckStatus.ACK) {
                    StoredIdentity currentIdentity;
                    try {
                        currentIdentity = identityManager.options.ensureIdentity();
                    } catch (Exception e) {
                        return new IdentityAck(AckStatus.UNKNOWN, null, null, requestRef, 6);
                    }
                    List queued;
                    synchronized (identityManager.lock) {
                        // Follow-up runs only if the request is still current and the stored epoch
                        // and operation key are still this request's, so a later write cancels it.
                        if (identityManager.isCurrentRequest(pendingRequest) && currentIdentity.epoch == requestRef.sequence && Intrinsics.areEqual(currentIdentity.opId, requestRef.toKey())) {
                            if (!currentIdentity.migrated) {
                                // For a non-migrated identity the queued entries are taken under
                                // the lock; a save that left the phase COMMITTED also passes its
                                // non-null receipt digest to DetailRequest.l.
                                queued = identityManager.takeQueued();
                                if (pendingRequest.tag.equals("save") && currentIdentity.phase == IdentityPhase2.COMMITTED) {
                                    String receiptDigest = currentIdentity.receiptDigest;
                                    if (receiptDigest != null) {
                                        DetailRequest.l(receiptDigest);
                                    }
                                }
                            } else {
                                if (pendingRequest.tag.equals("publish")) {
                                    EligibilityPayload eligibilityPayload = currentIdentity.eligibility;
                                    if (eligibilityPayload != null && eligibilityPayload.isEligible() && currentIdentity.resumePolicy == ResumePolicy.AUTO) {
                                        SyncRecord syncRecord = identityManager.sessionHandle;
                                        // The session record is replaced only when absent or when
                                        // its eligibility or revision differs; an equal record is
                                        // left untouched.
                                        if (syncRecord == null || !Intrinsics.areEqual((EligibilityPayload) syncRecord.owner, currentIdentity.eligibility) || syncRecord.timestamp != currentIdentity.associationRevision) {
                                            identityManager.sessionHandle = new SyncRecord(currentIdentity.associationRevision, identityManager.saveToken, currentIdentity.eligibility);
                                        }
                                    }
                                }
                                // A migrated identity dispatches nothing, whatever the tag.
                                queued = EmptyList.INSTANCE;
                            }
                        } else {
                            queued = EmptyList.INSTANCE;
                        }
                    }
                    // dispatchAll runs after the lock is released, on the list taken while it was
                    // held.
                    identityManager.dispatchAll(queued);
                }
                return IdentityAck.withOperation(identityAck, requestRef);
            }
            case 5:
                return checkStatus();
            // Kinds 6 to 9 each make one call for its side effect and return Unit.
            case 6:
                ((ac.b_2) this.target).a((v.a_2) this.argument);
                return Unit.INSTANCE;
            // Kinds 7 to 9 unregister an availability callback; kind 8 calls
            // unregisterAvailabilityCallback on the holder's c.
            case 7:
                ((CameraManager) this.target).unregisterAvailabilityCallback((v.z_2) this.argument);
                return Unit.INSTANCE;
            case 8: {
                v.m0_2 cameraManagerHolder = (v.m0_2) this.target;
                v.l0_2 availabilityCallback = (v.l0_2) this.argument;
                cameraManagerHolder.c.unregisterAvailabilityCallback(availabilityCallback);
                return Unit.INSTANCE;
            }
            case 9:
                ((CameraManager) this.target).unregisterAvailabilityCallback((v.l0_2) this.argument);
                return Unit.INSTANCE;
            // Builds a y0.q_2 for one camera: the no-argument form whenever there is no profile
            // provider, no supported range, no supported range with profiles for this camera, or
            // no y0.f with a usable size; otherwise one holding the map and the common ranges.
            default: {
                y0.r_2 request = (y0.r_2) this.argument;
                String cameraId = request.b;
                h0.c0_2 cameraInfo = request.c;
                f1.c0_2 profileProvider = f1.d0_2.a(cameraId);
                if (profileProvider == null) {
                    return new y0.q_2();
                }
                Set supportedRanges = cameraInfo.a();
                if (supportedRanges.isEmpty()) {
                    return new y0.q_2();
                }
                LinkedHashMap registry = e1.h_2.a;
                String registryTag = e1.e_2.a;
                // Ranges that have at least one profile registered for this camera
                Set rangesWithProfiles = new LinkedHashSet();
                // A range counts when any inner map of its entry holds a set under this cameraId
                // and those sets are not all empty.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) e1.e_2.g.getValue()).entrySet()) {
                    b0.j0_2 range = (b0.j0_2) entry.getKey();
                    e1.g_2 profilesByCamera = (e1.g_2) entry.getValue();
                    ArrayList profiles = new ArrayList();
                    for (Map map : (Collection<Map>) profilesByCamera.a.values()) {
                        Set cameraProfiles = (Set) map.get(cameraId);
                        if (cameraProfiles != null) {
                            profiles.addAll(cameraProfiles);
                        }
                    }
                    if (!profiles.isEmpty()) {
                        rangesWithProfiles.add(range);
                    }
                }
                Set commonRanges = xa.k_2.m0(supportedRanges, rangesWithProfiles);
                if (commonRanges.isEmpty()) {
                    return new y0.q_2();
                }
                List outputSizes = cameraInfo.O(34);
                Iterable outputSizeIterable = (Iterable) outputSizes;
                HashSet outputSizeSet = new HashSet(xa.x_2.L(xa.m_2.X(outputSizeIterable, 12)));
                xa.k_2.B0(outputSizeIterable, outputSizeSet);
                y0.f defaultQuality = y0.f.e;
                // The candidates are copied from y0.f.m and filtered to y0.f instances, keeping
                // their order.
                ArrayList candidates = new ArrayList(y0.f.m);
                ArrayList qualities = new ArrayList();
                int candidateCount = candidates.size();
                for (int index = 0; index < candidateCount; index++) {
                    Object candidate = candidates.get(index);
                    if (candidate instanceof y0.f) {
                        qualities.add(candidate);
                    }
                }
                // Pairs each quality with its first size that the camera outputs and the profiles support
                ArrayList qualitySizes = new ArrayList();
                int qualityCount = qualities.size();
                for (int index = 0; index < qualityCount; index++) {
                    y0.f quality = (y0.f) qualities.get(index);
                    List qualitySizeList = quality.d;
                    Size match = null;
                    // Sizes are tried in list order and the first one that the camera outputs and
                    // that passes profileProvider.i wins; an entry with no such size is left out.
                    for (Object item : (Iterable) qualitySizeList) {
                        Size size = (Size) item;
                        if (outputSizeSet.contains(size) && profileProvider.i(size.getWidth(), size.getHeight())) {
                            match = size;
                            break;
                        }
                    }
                    Pair pair = match != null ? new Pair(quality, match) : null;
                    if (pair != null) {
                        qualitySizes.add(pair);
                    }
                }
                Map qualityToSize = xa.x_2.S(qualitySizes);
                // An empty map, when no entry found a usable size, still gives the no-argument
                // result.
                return qualityToSize.isEmpty() ? new y0.q_2() : new y0.q_2(qualityToSize, commonRanges);
            }
        }
    }
}

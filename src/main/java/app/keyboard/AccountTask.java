/*
 * Runs one of three unrelated jobs as a no-argument function, picked by the kind each constructor
 * fixes. Kind 0 wraps its inputs in a ConfirmAction and hands it to a RenderGoAction. Kind 1 turns
 * a JSON string into an AccountState and saves it through AccountStorage, but only while the
 * stored account is still pending under the expected epoch. Kind 2 sends typed text to the native
 * engine for a candidate request and posts the resulting snapshot to the main handler. The shared
 * fields target, source and extra hold different types per kind, so the casts in invoke depend on
 * which constructor built the object.
 */
package app.keyboard;

import android.content.Context;

import app.account.AccountClient;
import app.account.AccountKind;
import app.account.AccountParser;
import app.account.AccountToken;
import app.account.AccountState;
import app.account.AccountStorage;
import app.analysis.DispatchTask;
import app.customer.ConfirmAction;
import app.ime.input.StateUpdateCallback;
import app.ime.session.CandidateRequest;
import app.ime.session.CandidateWindow;
import app.ime.session.EngineSnapshot;
import app.ime.session.InputSnapshotCodec;
import app.ime.session.SessionController;
import dev.octopus.ime.engine.NativeBridge;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import app.state.Logger2;

import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class AccountTask extends kb.j_2 implements Function0, app.functions.Callback0 {

    /**
     * Set only by the constructors: 0 for the confirm action, 1 for the account update and 2 for
     * the engine acknowledgement; any value other than 0 or 1 runs the kind 2 branch.
     */
    public final int kind;
    /**
     * target, source and extra change type with kind; for example, target is a RenderGoAction for
     * kind 0, an AccountStorage for kind 1 and a SessionController for kind 2.
     */
    public final Object target;
    public final Object source;
    public final boolean flag;
    public final Object extra;
    public final String text;

    /**
     * Builds a kind 0 task; the order detail, flag, tag draft and text become the ConfirmAction's
     * arguments in that same order.
     */
    public AccountTask(RenderGoAction renderGoAction, OrderDetailView orderDetailView, boolean z, TagEditDraft tagEditDraft, String str) {
        super(0);
        this.kind = 0;
        this.target = renderGoAction;
        this.source = orderDetailView;
        this.flag = z;
        this.extra = tagEditDraft;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 makes no checks of its own and always returns Unit.
            case 0:
                ((RenderGoAction) this.target).invoke(new ConfirmAction((OrderDetailView) this.source, this.flag, (TagEditDraft) this.extra, this.text));
                return Unit.INSTANCE;
            case 1: {
                Function0 action = (Function0) this.source;
                String str = (String) this.extra;
                AccountStorage storage = (AccountStorage) this.target;
                AccountState loadAccount = storage.loadAccount();
                Context context = storage.context;
                // Work happens only if the stored epoch equals text and the account is still
                // pending; any other stored state makes the task return null without calling
                // markRevoked or saveAccount.
                if (Intrinsics.areEqual(loadAccount.epoch, this.text) && loadAccount.pending) {
                    AccountState result;
                    // Without flag, the account is marked revoked under a fresh id before parsing,
                    // and the rebuilt account takes the epoch of the state that markRevoked
                    // returns.
                    if (!this.flag) {
                        String id = UUID.randomUUID().toString();
                        AccountState markRevoked = storage.markRevoked(id, action, false);
                        try {
                            JSONObject subJson = AccountStorage.parseJson(storage, str);
                            result = AccountStorage.buildAccount(markRevoked.epoch, subJson, AccountClient.buildCredential(context, subJson));
                            storage.saveAccount(result, subJson, action);
                            return result;
                        } catch (Exception e) {
                            // A parse or build failure is logged and falls through to return null,
                            // while the revoke mark written above stays in place.
                            Logger2.e("ACCOUNT_UNAVAILABLE");
                        }
                    } else {
                        // With flag, the payload must name a businessSource and may carry an
                        // account object; jSONObject stays null when the account key is absent.
                        try {
                            JSONObject json = AccountStorage.parseJson(storage, str);
                            AccountKind businessSource = AccountClient.parseSource(json.get("businessSource"));
                            JSONObject jSONObject;
                            if (json.has("account")) {
                                jSONObject = json.getJSONObject("account");
                            } else {
                                jSONObject = null;
                            }
                            // Only "businessSource" and an optional "account" are allowed at the top level
                            Set set = SequencesKt.toSet(SequencesKt.asSequence(json.keys()));
                            if (!set.equals(a.a_2.Y("businessSource")) && !set.equals(xa.i_2.Y(new String[]{"businessSource", "account"}))) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // The new id is created before the branch so that every accepted
                            // source goes through the same markRevoked and saveAccount steps
                            // below.
                            String id2 = UUID.randomUUID().toString();
                            // Each source ordinal has its own rule: ordinal 0 needs an account
                            // whose scheme is slh, and ordinal 2 needs no account at all. A
                            // mismatch throws into the catch below.
                            switch (businessSource.ordinal()) {
                                case 0:
                                    if (Intrinsics.areEqual(jSONObject != null ? jSONObject.opt("scheme") : null, "slh")) {
                                        if (jSONObject != null) {
                                            result = AccountStorage.buildAccount(id2, jSONObject, AccountClient.buildCredential(context, jSONObject));
                                            break;
                                        } else {
                                            throw new IllegalArgumentException("Required value was null.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                case 1:
                                    // For ordinal 1, an account with scheme sspd yields both an
                                    // account and a token read from its sessionId. Any other
                                    // scheme, or no account, yields a state with no account, plus
                                    // a checked token only if an account object was present.
                                    if (Intrinsics.areEqual(jSONObject != null ? jSONObject.opt("scheme") : null, "sspd")) {
                                        if (jSONObject != null) {
                                            result = new AccountState(id2, AccountParser.toAccount(jSONObject), businessSource, AccountParser.parseAccount(jSONObject.getString("sessionId"), jSONObject), false, 16);
                                            break;
                                        } else {
                                            throw new IllegalArgumentException("Required value was null.");
                                        }
                                    } else {
                                        AccountToken session = jSONObject != null ? AccountParser.parseAccountChecked(jSONObject) : null;
                                        result = new AccountState(id2, null, businessSource, session, false, 18);
                                        break;
                                    }
                                case 2:
                                    if (jSONObject == null) {
                                        result = new AccountState(id2, null, null, null, false, 30);
                                        break;
                                    } else {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // In this branch markRevoked runs only after the payload passed every
                            // check, so a rejected payload never reaches it. The account JSON is
                            // saved only when the built state has an account; for example, an
                            // ordinal 1 token-only state is saved with null.
                            storage.markRevoked(id2, action, false);
                            storage.saveAccount(result, result.account == null ? null : jSONObject, action);
                            return result;
                        } catch (Exception e) {
                            Logger2.e("ACCOUNT_UNAVAILABLE");
                        }
                    }
                }
                // Null is returned on an epoch mismatch, when the account is not pending, or after
                // a caught exception.
                return null;
            }
            default: {
                // Kind 2 reaches the engine only while the request still matches the session: the
                // same generation, a non-zero native handle and a commit count equal to the
                // request's expected value. A stale request is dropped and still returns Unit.
                SessionController sessionController = (SessionController) this.target;
                CandidateRequest candidateRequest = (CandidateRequest) this.source;
                String str2 = this.text;
                boolean z2 = this.flag;
                if (sessionController.generation.get() == candidateRequest.generation && sessionController.nativeHandle != 0 && sessionController.commitCount.get() == candidateRequest.expected) {
                    try {
                        long j = sessionController.lastCompletedId;
                        long j2 = candidateRequest.expected;
                        // A new expected value starts a fresh dispatch run: lastDispatchId returns
                        // to 0 and suspension is lifted, so the run's first request must have
                        // sequence 1 to count as in order.
                        if (j != j2) {
                            sessionController.lastCompletedId = j2;
                            sessionController.lastDispatchId = 0L;
                            sessionController.suspended = false;
                        }
                        long j3 = candidateRequest.sequence;
                        // A gap in the sequence suspends literal acknowledgement
                        if (j3 != sessionController.lastDispatchId + 1) {
                            sessionController.suspended = true;
                        }
                        // Example within one run: after sequences 1 and 2, lastDispatchId is 2.
                        // Sequence 4 then arrives and differs from 3, so suspended becomes true
                        // and lastDispatchId becomes 4. It stays suspended until expected changes.
                        // Math.max keeps a late, lower sequence from moving the counter back.
                        sessionController.lastDispatchId = Math.max(sessionController.lastDispatchId, j3);
                        CandidateWindow candidateWindow = sessionController.activeCandidate;
                        // Any candidate window still open is released before the engine is asked
                        // for a new state.
                        if (candidateWindow != null) {
                            sessionController.releaseCandidate(candidateWindow);
                        }
                        NativeBridge nativeBridge = NativeBridge.INSTANCE;
                        long j4 = sessionController.nativeHandle;
                        long j5 = candidateRequest.generation;
                        byte[] bytes = str2.getBytes(Charsets.UTF_8);
                        // The text goes to the engine as UTF-8 bytes, and flag is passed on only
                        // while the run is not suspended; the parsed snapshot is then copied with
                        // this request's generation.
                        EngineSnapshot snap = EngineSnapshot.copy(InputSnapshotCodec.parseSnapshot(nativeBridge.acknowledgeLiteral(j4, j5, bytes, z2 && !sessionController.suspended)), candidateRequest.generation, null, 4161535);
                        StateUpdateCallback stateUpdateCallback = (StateUpdateCallback) this.extra;
                        // The snapshot, request and callback are posted to the session's
                        // mainHandler as a DispatchTask instead of being delivered here.
                        sessionController.mainHandler.post(new DispatchTask(sessionController, candidateRequest, stateUpdateCallback, snap, 15));
                    } catch (Exception unused) {
                    }
                }
                // Engine and parse exceptions are swallowed, so the caller gets Unit whether or
                // not the acknowledgement went through.
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds a kind 1 task: str is the epoch to match, z picks the parsing path and str2 is the
     * JSON payload.
     */
    public AccountTask(AccountStorage storage, String str, boolean z, Function0 action, String str2) {
        super(0);
        this.kind = 1;
        this.target = storage;
        this.text = str;
        this.flag = z;
        this.source = action;
        this.extra = str2;
    }

    /**
     * Builds a kind 2 task: str is the text sent to the engine, and z is the flag passed on only
     * while the run is unsuspended.
     */
    public AccountTask(SessionController sessionController, CandidateRequest candidateRequest, String str, boolean z, StateUpdateCallback stateUpdateCallback) {
        super(0);
        this.kind = 2;
        this.target = sessionController;
        this.source = candidateRequest;
        this.text = str;
        this.flag = z;
        this.extra = stateUpdateCallback;
    }
}

/*
 * A no-argument task whose mode selects one of three jobs. Mode 0 validates a share request and
 * writes it to pending.json as a new pending receipt, returning its id or null after logging a
 * failure code. Mode 1 signs a payload, then claims the pending share for the current generation,
 * returning a wa.d_2 of the signed value and generation only when the claim matches. The default
 * returns the InputConnection while its input session is still current, else null. Exceptions of
 * any kind reach the caller unchanged through sneakyThrow.
 */
package app.dalberel;

import android.view.inputmethod.InputConnection;

import app.camera2.Utils;
import app.state.Logger2;
import app.task.DelayedAction;

import dev.octopus.ime.service.OctopusInputMethodService;

import dalberel.DalbeRelManager;

import java.io.Serializable;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ShareSubmitTask extends kb.j_2 implements jb.a_2 {
    // selects which operation this task performs
    public final int mode;
    public final Object first;
    public final Object second;
    public final long number;
    public final Object third;
    public final Serializable fourth;
    public final Object fifth;

    /**
     * Fixes mode 2. The session id is stored in fifth and the pair in fourth, matching the reads
     * in the default case.
     */
    public ShareSubmitTask(long l, InputConnection connection, OctopusInputMethodService service, Long session, kotlin.Pair pair, app.editor.InputEventKeys keys) {
        super(0);
        this.mode = 2;
        this.first = connection;
        this.second = service;
        this.number = l;
        this.third = keys;
        this.fourth = pair;
        this.fifth = session;
    }

    @Override
    public final Object b() {
        try {
            switch (this.mode) {
                case 0: {
                    String storeId = (String) this.fifth;
                    String epoch = (String) this.fourth;
                    DalbeRelManager otaCheckResult = (DalbeRelManager) this.first;
                    JSONObject normalizedPayload = (JSONObject) this.second;
                    otaCheckResult.validateShareRequest(normalizedPayload);
                    String packageName = (String) this.third;
                    // The plugin must be a lowercase dotted name of at least two segments, each
                    // starting with a letter. "com.example" passes, while "Com.example", "example"
                    // and "a.1b" end in HOST_SHARE_INVALID.
                    Pattern pattern = Pattern.compile("[a-z][a-z0-9]*(?:\\.[a-z][a-z0-9]*)+");
                    pattern.getClass();
                    packageName.getClass();
                    if (pattern.matcher(packageName).matches()) {
                        long pluginRevision = this.number;
                        // A negative plugin revision also ends in HOST_SHARE_INVALID.
                        if (pluginRevision >= 0L) {
                            String kind = normalizedPayload.getString("kind");
                            kind.getClass();
                            String string = normalizedPayload.getString("target");
                            string.getClass();
                            // A kind/target pair that checkAuthorization rejects gives
                            // HOST_SHARE_UNSUPPORTED. Failing isAuthorizationValid or the
                            // ShareValidityCheck gives HOST_SHARE_STALE.
                            if (otaCheckResult.checkAuthorization(kind, string)) {
                                if (otaCheckResult.isAuthorizationValid(epoch, storeId)
                                        && (Boolean) ((ShareValidityCheck) otaCheckResult.tertiary).d(epoch, packageName, pluginRevision)) {
                                    JSONObject pending = otaCheckResult.readJsonFile("pending.json");
                                    // A pending receipt that isReceiptValid still accepts blocks a
                                    // new share with HOST_SHARE_BUSY. An invalid leftover is
                                    // deleted so the new receipt replaces it.
                                    if (pending != null && DalbeRelManager.isReceiptValid(otaCheckResult, pending)) {
                                        Logger2.failState("HOST_SHARE_BUSY");
                                        return null;
                                    }
                                    if (pending != null) {
                                        otaCheckResult.deletePendingFiles();
                                    }
                                    String lastState = Utils.randomUuid();
                                    // The payload is copied by re-parsing its JSON text, so later
                                    // edits to the caller's object never reach the stored receipt.
                                    // A null storeId is stored as JSONObject.NULL.
                                    JSONObject mediaHashes = Utils.jsonPut("id", lastState)
                                            .put("payload", new JSONObject(normalizedPayload.toString())).put("epoch", epoch)
                                            .put("storeId", storeId == null ? JSONObject.NULL : storeId).put("plugin", packageName)
                                            .put("pluginRevision", pluginRevision);
                                    JSONObject cap = otaCheckResult.readCapabilities();
                                    // A missing capabilities file throws NullPointerException
                                    // here, after any leftover pending files were already deleted.
                                    cap.getClass();
                                    // The receipt records the capability revision, wall-clock and
                                    // elapsed issue times, the boot value from the probe, and
                                    // media hashes of the payload. It starts in state pending.
                                    JSONObject mediaHashes2 = mediaHashes.put("revision", cap.getString("revision"))
                                            .put("issuedWall", ((Number) WallClock.INSTANCE.b()).longValue())
                                            .put("issuedElapsed", ((Number) ElapsedClock.INSTANCE.b()).longValue())
                                            .put("boot", ((DeviceStateProbe) otaCheckResult.primary).b()).put("state", "pending")
                                            .put("mediaHashes", otaCheckResult.computeMediaHashes(normalizedPayload));
                                    mediaHashes2.getClass();
                                    otaCheckResult.writeJsonFile("pending.json", mediaHashes2);
                                    return lastState;
                                }
                                Logger2.failArgument("HOST_SHARE_STALE");
                                return null;
                            }
                            Logger2.failArgument("HOST_SHARE_UNSUPPORTED");
                            return null;
                        }
                    }
                    Logger2.failArgument("HOST_SHARE_INVALID");
                    return null;
                }
                case 1: {
                    DalbeRelManager dalbeRelManager = (DalbeRelManager) this.first;
                    Set capabilities = WechatShare.ALLOWED_SHARE_TARGETS;
                    capabilities.getClass();
                    // The generation comes from running a DelayedAction over the allowed targets
                    // through runWithCache. If it is null, the getClass check below throws only
                    // after signPayload has already run.
                    String generation = (String) dalbeRelManager.runWithCache(new DelayedAction(21, capabilities, dalbeRelManager));
                    JSONObject lastState2 = (JSONObject) this.second;
                    String epochValue = dalbeRelManager.signPayload((String) this.third, lastState2, (String) this.fourth, (String) this.fifth, this.number);
                    generation.getClass();
                    // Claims with PendingShareTask mode 0 using the generation as token. If
                    // nothing is claimed, or kb.i_2.a rejects the claimed id against the signed
                    // value, "Check failed." is logged and null returned.
                    JSONObject claimed = (JSONObject) dalbeRelManager.runWithCache(new PendingShareTask(dalbeRelManager, generation, 0));
                    wa.d_2 result;
                    if (kb.i_2.a(claimed != null ? claimed.getString("id") : null, epochValue)) {
                        result = new wa.d_2(epochValue, generation);
                    } else {
                        Logger2.failState("Check failed.");
                        result = null;
                    }
                    return result;
                }
                default: {
                    InputConnection inputConnection = (InputConnection) this.first;
                    OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.second;
                    Object keys = this.third;
                    Object pair = this.fourth;
                    Long l = (Long) this.fifth;
                    // Returns the connection only while isSessionCurrent accepts it, with the
                    // captured number, service, session id, pair and keys.
                    return !OctopusInputMethodService.isSessionCurrent(this.number, inputConnection, octopusInputMethodService, l, pair, keys) ? null : inputConnection;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes mode 0. revision comes before epoch here, while the otherwise identical mode 1
     * constructor takes epoch first.
     */
    public ShareSubmitTask(DalbeRelManager store, JSONObject payload, String plugin, long revision, String epoch, String storeId) {
        super(0);
        this.mode = 0;
        this.first = store;
        this.second = payload;
        this.third = plugin;
        this.number = revision;
        this.fourth = epoch;
        this.fifth = storeId;
    }

    /**
     * Fixes mode 1. The epoch-before-revision order is what tells this overload apart from the
     * mode 0 one.
     */
    public ShareSubmitTask(DalbeRelManager store, JSONObject payload, String plugin, String epoch, long revision, String storeId) {
        super(0);
        this.mode = 1;
        this.first = store;
        this.second = payload;
        this.third = plugin;
        this.fourth = epoch;
        this.number = revision;
        this.fifth = storeId;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

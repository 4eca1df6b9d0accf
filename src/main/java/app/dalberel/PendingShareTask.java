/*
 * A no-argument task that reads and updates the share store's JSON files (pending.json,
 * capabilities.json, receipt.json), keyed by a token. In modes 0, 1 and the default, the token is
 * tested against the capability generation; in modes 2 and 3 it is tested against a receipt id.
 * ShareSubmitTask runs mode 0 through the store's runWithCache, with the generation as token, to
 * claim the pending share it just signed. Any exception, checked or not, reaches the caller
 * unchanged.
 */
package app.dalberel;

import dalberel.DalbeRelManager;

import java.io.File;

import org.json.JSONObject;

public final class PendingShareTask extends kb.j_2 implements jb.a_2 {
    // selects which store operation this task performs
    public final int mode;
    public final DalbeRelManager store;
    public final String token;

    public PendingShareTask(DalbeRelManager dalbeRelManager, String str, int i) {
        super(0);
        this.mode = i;
        this.store = dalbeRelManager;
        this.token = str;
    }

    @Override
    public final Object b() {
        try {
            switch (this.mode) {
                case 0: {
                    // claims the pending share for the current capability generation
                    DalbeRelManager store = this.store;
                    JSONObject lastState = store.readJsonFile("pending.json");
                    JSONObject claimed = null;
                    if (lastState != null) {
                        // A receipt that fails isReceiptValid is passed to receiptStatus, and
                        // nothing is claimed.
                        if (!DalbeRelManager.isReceiptValid(store, lastState)) {
                            DalbeRelManager.receiptStatus(store, lastState);
                        } else {
                            JSONObject capabilities = store.readCapabilities();
                            String generation = capabilities != null ? capabilities.optString("generation") : null;
                            String token = this.token;
                            // Claims only when the generation check against the token passes and
                            // the receipt is still pending. A second call finds state claimed and
                            // returns null, so a pending share is claimed at most once.
                            if (kb.i_2.a(generation, token) && kb.i_2.a(lastState.getString("state"), "pending")) {
                                // The file is rewritten before the claim object is built. A
                                // receipt missing id, epoch or payload therefore throws
                                // JSONException after already being saved as claimed.
                                lastState.put("state", "claimed").put("generation", token);
                                store.writeJsonFile("pending.json", lastState);
                                claimed = new JSONObject().put("id", lastState.getString("id")).put("generation", token)
                                        .put("epoch", lastState.getString("epoch"))
                                        .put("payload", lastState.getJSONObject("payload"));
                            }
                        }
                    }
                    return claimed;
                }
                case 1: {
                    DalbeRelManager store = this.store;
                    JSONObject jsonObject = store.readCapabilities();
                    String generation = jsonObject != null ? jsonObject.optString("generation") : null;
                    String token = this.token;
                    // When the token passes the generation check, the generation is stripped from
                    // capabilities.json. The pending files are deleted only if the receipt's own
                    // generation passes the same check, i.e. it was claimed under this token.
                    if (kb.i_2.a(generation, token)) {
                        jsonObject.remove("generation");
                        store.writeJsonFile("capabilities.json", jsonObject);
                        JSONObject receipt = store.readJsonFile("pending.json");
                        if (kb.i_2.a(receipt != null ? receipt.optString("generation") : null, token)) {
                            store.deletePendingFiles();
                        }
                    }
                    return wa.k_2.a;
                }
                case 2: {
                    DalbeRelManager store = this.store;
                    JSONObject receipt = store.readJsonFile("pending.json");
                    // True only for an existing receipt whose id passes the check against the
                    // token, whose state is dispatching, and which isReceiptValid accepts. A
                    // missing file gives false.
                    return receipt != null && kb.i_2.a(receipt.optString("id"), this.token)
                            && kb.i_2.a(receipt.optString("state"), "dispatching")
                            && DalbeRelManager.isReceiptValid(store, receipt);
                }
                case 3: {
                    JSONObject receipt = this.store.readJsonFile("receipt.json");
                    String status = null;
                    if (receipt != null) {
                        if (!kb.i_2.a(receipt.optString("id"), this.token)) {
                            receipt = null;
                        }
                        if (receipt != null) {
                            status = receipt.optString("status");
                        }
                    }
                    // A missing receipt, or one whose id fails the check, yields "stale".
                    // optString returns "" for an absent status, so a matching receipt without one
                    // yields "", not "stale".
                    return status == null ? "stale" : status;
                }
                default: {
                    DalbeRelManager store = this.store;
                    JSONObject capabilities = store.readCapabilities();
                    if (kb.i_2.a(capabilities != null ? capabilities.optString("generation") : null, this.token)) {
                        // Unlike mode 1, which only removes the generation key, this deletes
                        // capabilities.json outright along with the pending files.
                        new File((File) store.directory, "capabilities.json").delete();
                        store.deletePendingFiles();
                    }
                    return wa.k_2.a;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

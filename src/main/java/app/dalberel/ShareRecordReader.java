/*
 * Runs one of four operations on a share store's JSON files, chosen by mode. Mode 0 returns the
 * payload of a claimed pending share, and mode 1 records a final receipt status. Mode 2 reads one
 * media hash from a dispatching pending share. Any other mode tests whether capabilities list an
 * id:generation pair. The id and generation fields take different meanings per mode, as noted at
 * each case, and org.json exceptions escape unwrapped through rethrow.
 */
package app.dalberel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.state.Logger2;
import dalberel.DalbeRelManager;
import util.Ranges;

public final class ShareRecordReader extends kb.j_2 implements jb.a_2 {

    public final int mode;

    public final DalbeRelManager store;

    public final String id;

    public final String generation;

    /**
     * Sets up mode 1: str is the final status and str2 the share id the receipt must carry.
     */
    public ShareRecordReader(String str, DalbeRelManager dalbeRelManager, String str2) {
        super(0);
        this.mode = 1;
        this.id = str;
        this.store = dalbeRelManager;
        this.generation = str2;
    }

    @Override
    public final Object b() {
        try {
            switch (this.mode) {
                case 0: {
                    DalbeRelManager store = this.store;
                    // Mode 0 returns the payload only if pending.json's id and generation equal
                    // the fields, the capabilities carry the same generation, the state is claimed
                    // and isReceiptValid accepts the record; any mismatch gives null.
                    JSONObject jSONObjectReadJsonFile = store.readJsonFile("pending.json");
                    JSONObject payload = null;
                    if (jSONObjectReadJsonFile != null) {
                        if (kb.i_2.a(jSONObjectReadJsonFile.optString("id"), this.id)) {
                            String pendingGeneration = jSONObjectReadJsonFile.optString("generation");
                            String generation = this.generation;
                            if (kb.i_2.a(pendingGeneration, generation)) {
                                JSONObject capabilities = store.readCapabilities();
                                if (!kb.i_2.a(capabilities != null ? capabilities.optString("generation") : null, generation)
                                        || !kb.i_2.a(jSONObjectReadJsonFile.optString("state"), "claimed")
                                        || !DalbeRelManager.isReceiptValid(store, jSONObjectReadJsonFile)) {
                                    jSONObjectReadJsonFile = null;
                                }
                            } else {
                                jSONObjectReadJsonFile = null;
                            }
                        } else {
                            jSONObjectReadJsonFile = null;
                        }
                        if (jSONObjectReadJsonFile != null) {
                            // A record that passes every check but has no payload object throws
                            // JSONException instead of returning null.
                            payload = jSONObjectReadJsonFile.getJSONObject("payload");
                        }
                    }
                    return payload;
                }
                case 1: {
                    // In mode 1 the id field holds the new status and must be one of these four;
                    // anything else logs HOST_SHARE_INVALID and returns null.
                    Set finalStates = xa.i_2.Y(new String[]{"launched", "failed", "cancelled", "unavailable"});
                    if (!finalStates.contains(this.id)) {
                        Logger2.illegalArgument("HOST_SHARE_INVALID");
                        return null;
                    }
                    DalbeRelManager store = this.store;
                    JSONObject jSONObjectReadJsonFile = store.readJsonFile("receipt.json");
                    // The receipt is overwritten only while it belongs to this share and is still
                    // dispatching. So if "launched" and then "failed" are reported for one share,
                    // the second report leaves "launched" in place.
                    if (kb.i_2.a(jSONObjectReadJsonFile != null ? jSONObjectReadJsonFile.optString("id") : null, this.generation) && kb.i_2.a(jSONObjectReadJsonFile.optString("status"), "dispatching")) {
                        JSONObject jSONObjectPut = new JSONObject().put("id", this.generation).put("status", this.id);
                        jSONObjectPut.getClass();
                        store.writeJsonFile("receipt.json", jSONObjectPut);
                        JSONObject jSONObjectReadJsonFile2 = store.readJsonFile("pending.json");
                        if (kb.i_2.a(jSONObjectReadJsonFile2 != null ? jSONObjectReadJsonFile2.optString("id") : null, this.generation)) {
                            // Pending files are deleted only if pending.json has the same share
                            // id; a pending record with another id is kept.
                            store.deletePendingFiles();
                        }
                    }
                    return wa.k_2.a;
                }
                case 2: {
                    // Mode 2 returns mediaHashes[generation] only while the pending share with
                    // this id is dispatching; a missing file logs HOST_SHARE_STALE through
                    // illegalState, and a wrong id or state logs it through illegalArgument.
                    JSONObject jSONObjectReadJsonFile = this.store.readJsonFile("pending.json");
                    if (jSONObjectReadJsonFile == null) {
                        Logger2.illegalState("HOST_SHARE_STALE");
                        return null;
                    }
                    if (!kb.i_2.a(jSONObjectReadJsonFile.optString("id"), this.id) || !kb.i_2.a(jSONObjectReadJsonFile.optString("state"), "dispatching")) {
                        Logger2.illegalArgument("HOST_SHARE_STALE");
                        return null;
                    }
                    // A missing mediaHashes object or key throws JSONException.
                    return jSONObjectReadJsonFile.getJSONObject("mediaHashes").getString(this.generation);
                }
                default: {
                    // Returns TRUE only when the supported array holds exactly "id:generation",
                    // e.g. id image and generation session match the entry "image:session";
                    // missing capabilities, a missing array or no match give FALSE.
                    JSONObject jSONObjectReadCapabilities = this.store.readCapabilities();
                    if (jSONObjectReadCapabilities == null) {
                        return Boolean.FALSE;
                    }
                    JSONArray jSONArrayOptJSONArray = jSONObjectReadCapabilities.optJSONArray("supported");
                    if (jSONArrayOptJSONArray == null) {
                        return Boolean.FALSE;
                    }
                    mb.a_2 range = Ranges.range(0, jSONArrayOptJSONArray.length());
                    // This early exit for an empty range applies only if the range is a
                    // Collection; otherwise the loop below returns the same FALSE.
                    if (range instanceof Collection) {
                        Collection collection = (Collection) range;
                        if (collection.isEmpty()) {
                            return Boolean.FALSE;
                        }
                    }
                    Iterator it = range.iterator();
                    while (true) {
                        mb.b_2 rangeIterator = (mb.b_2) it;
                        if (!rangeIterator.c) {
                            return Boolean.FALSE;
                        }
                        if (kb.i_2.a(jSONArrayOptJSONArray.getString(rangeIterator.nextInt()), this.id + ":" + this.generation)) {
                            return Boolean.TRUE;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * General constructor; i10 selects the mode, and the two strings keep the per-mode meanings
     * described in b().
     */
    public ShareRecordReader(DalbeRelManager dalbeRelManager, String str, String str2, int i10) {
        super(0);
        this.mode = i10;
        this.store = dalbeRelManager;
        this.id = str;
        this.generation = str2;
    }

    /**
     * Throws the caught throwable itself, so JSONException leaves b() undeclared and unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

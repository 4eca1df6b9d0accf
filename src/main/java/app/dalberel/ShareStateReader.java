/*
 * Reads share state from a DalbeRelManager store, chosen by mode. Mode 0 returns
 * authorization.json as stored, and any other mode returns a reduced view of pending.json.
 * EpochFingerprintTask runs both modes through the store's runWithCache.
 */
package app.dalberel;

import org.json.JSONObject;

import dalberel.DalbeRelManager;

public final class ShareStateReader extends kb.j_2 implements jb.a_2 {

    public final int mode;

    public final DalbeRelManager store;

    public ShareStateReader(DalbeRelManager dalbeRelManager, int i10) {
        super(0);
        this.mode = i10;
        this.store = dalbeRelManager;
    }

    @Override
    public final Object b() {
        try {
            switch (this.mode) {
                case 0:
                    return this.store.readJsonFile("authorization.json");
                default: {
                    DalbeRelManager store = this.store;
                    JSONObject jSONObjectReadJsonFile = store.readJsonFile("pending.json");
                    JSONObject result = null;
                    if (jSONObjectReadJsonFile != null) {
                        // A record failing isReceiptValid goes to receiptStatus and yields null,
                        // so EpochFingerprintTask treats it like no pending share. A valid one is
                        // cut down to id and epoch, and getString throws if either is missing.
                        if (!DalbeRelManager.isReceiptValid(store, jSONObjectReadJsonFile)) {
                            DalbeRelManager.receiptStatus(store, jSONObjectReadJsonFile);
                        } else {
                            result = new JSONObject().put("id", jSONObjectReadJsonFile.getString("id")).put("epoch", jSONObjectReadJsonFile.getString("epoch"));
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws the caught throwable itself, so checked exceptions escape undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

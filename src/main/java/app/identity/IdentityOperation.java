package app.identity;

/**
 * Immutable. It stays current only while token is the manager's operation token, so renewing
 * always yields a new instance.
 */
public final class IdentityOperation {
    public final SlotKey slot;
    public final Object token;
    public final String storeId;
    public final String label;
    public final long sequence;
    public final boolean durable;
    public final String opId;

    public IdentityOperation(SlotKey slotKey, Object obj, String str, String str2, long j, boolean z, String str3) {
        this.slot = slotKey;
        this.token = obj;
        this.storeId = str;
        this.label = str2;
        this.sequence = j;
        this.durable = z;
        this.opId = str3;
    }
}

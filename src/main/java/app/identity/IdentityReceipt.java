package app.identity;

import app.bridge.PluginUtils;

import app.camera2.Utils;

public final class IdentityReceipt {
    public final String storeId;
    public final String digest;
    public final long revision;
    public final long epoch;

    public IdentityReceipt(String str, String str2, long j, long j2) {
        this.storeId = str;
        this.digest = str2;
        this.revision = j;
        this.epoch = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IdentityReceipt) {
                IdentityReceipt identityReceipt = (IdentityReceipt) obj;
                // All four fields must match. storeId and digest are dereferenced, so they must
                // not be null.
                if (this.storeId.equals(identityReceipt.storeId) && this.digest.equals(identityReceipt.digest) && this.revision == identityReceipt.revision && this.epoch == identityReceipt.epoch) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent. epoch is
        // added last without a multiplier.
        return Long.hashCode(this.epoch) + Utils.hashLong(PluginUtils.hashCombineWithString(this.storeId.hashCode() * 31, 31, this.digest), 31, this.revision);
    }

    @Override
    public final String toString() {
        // Labels storeId as "id".
        return "IdentityReceipt(id=" + this.storeId + ", digest=" + this.digest + ", revision=" + this.revision + ", epoch=" + this.epoch + ")";
    }
}

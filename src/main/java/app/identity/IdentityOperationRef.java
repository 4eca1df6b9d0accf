package app.identity;

import app.camera2.Utils;

import checks.Equality;

import app.state.Logger2;

public final class IdentityOperationRef {
    public final String storeId;
    public final long sequence;
    public final String digest;

    public IdentityOperationRef(long j, String str, String str2) {
        this.storeId = str;
        this.sequence = j;
        this.digest = str2;
        // storeId must be 1 to 64 letters, digits or hyphens, with no underscore, dot or colon,
        // unlike beginOperation. sequence must be positive, and digest must be 64 lowercase hex
        // characters.
        if (!Utils.matchesRegex("[A-Za-z0-9-]{1,64}", str) || j <= 0 || !Utils.matchesRegex("[a-f0-9]{64}", str2)) {
            Logger2.error("IDENTITY_OPERATION");
            // Throwing null raises a NullPointerException after the log line.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IdentityOperationRef) {
                IdentityOperationRef identityOperationRef = (IdentityOperationRef) obj;
                if (Equality.areEqual(this.storeId, identityOperationRef.storeId) && this.sequence == identityOperationRef.sequence && this.digest.equals(identityOperationRef.digest)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.digest.hashCode() + Utils.hashLong(this.storeId.hashCode() * 31, 31, this.sequence);
    }

    @Override
    public final String toString() {
        return "IdentityOperationRef(storeId=" + this.storeId + ", sequence=" + this.sequence + ", digest=" + this.digest + ")";
    }

    public final String toKey() {
        // Example: storeId "a1" with sequence 7 gives "a1:7". The digest is left out, so refs that
        // differ only in digest share a key.
        return this.storeId + ":" + this.sequence;
    }
}

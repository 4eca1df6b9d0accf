/*
 * Value object pairing a status string with an optional text, compared, hashed and printed field
 * by field.
 */
package app.bridge3;

import app.lang.Intrinsics;

public final class StatusTrace {
    public final String status;
    public final String text;

    /**
     * Leaves text null.
     */
    public StatusTrace(String str) {
        this.status = str;
        this.text = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusTrace)) {
            return false;
        }
        StatusTrace other = (StatusTrace) obj;
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences status, so it expects a non-null status; a null text adds 0.
        int hashCode = this.status.hashCode() * 31;
        String str = this.text;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Trace(status=" + this.status + ", text=" + this.text + ")";
    }

    public StatusTrace(String str, String str2) {
        this.status = str;
        this.text = str2;
    }
}

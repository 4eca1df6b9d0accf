/*
 * Value record of a content URI with an expiry and a byte size, compared and hashed on all three
 * fields.
 */
package app.keyboard;

import android.net.Uri;
import app.camera2.Utils;

public final class UriRow {

    public final Uri uri;

    public final long expires;

    public final long bytes;

    /**
     * uri must be non-null, since equals and hashCode call methods on it.
     */
    public UriRow(Uri uri, long expiresAt, long byteSize) {
        this.uri = uri;
        this.expires = expiresAt;
        this.bytes = byteSize;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof UriRow) {
                UriRow row = (UriRow) other;
                if (this.uri.equals(row.uri) && this.expires == row.expires && this.bytes == row.bytes) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is the uri hash times 31, folded with expires by Utils.hashWithLong, plus the
        // bytes hash. These are the same fields that equals compares.
        int j = Utils.hashWithLong(this.uri.hashCode() * 31, 31, this.expires);
        return Long.hashCode(this.bytes) + j;
    }

    @Override
    public String toString() {
        return "Row(uri=" + this.uri + ", expires=" + this.expires + ", bytes=" + this.bytes + ")";
    }
}

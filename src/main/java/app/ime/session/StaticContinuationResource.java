/*
 * Immutable pair of a File and a sha256 string, compared, hashed and printed by both fields.
 */
package app.ime.session;

import java.io.File;

public final class StaticContinuationResource {
    public final File file;
    public final String sha256;

    public StaticContinuationResource(File file, String sha256) {
        this.file = file;
        this.sha256 = sha256;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StaticContinuationResource)) {
            return false;
        }
        StaticContinuationResource staticContinuationResource = (StaticContinuationResource) o;
        // Both fields are dereferenced directly, so neither may be null for equals or hashCode.
        return this.file.equals(staticContinuationResource.file) && this.sha256.equals(staticContinuationResource.sha256);
    }

    @Override
    public final int hashCode() {
        // The hash equals file.hashCode()*31 + sha256.hashCode().
        return this.sha256.hashCode() + this.file.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "StaticContinuationResource(file=" + this.file + ", sha256=" + this.sha256 + ")";
    }
}

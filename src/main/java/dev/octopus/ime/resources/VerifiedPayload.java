/*
 * Immutable pairing of a pack key with its list of files, compared, hashed and printed by both
 * parts.
 */
package dev.octopus.ime.resources;

import java.util.ArrayList;

public final class VerifiedPayload {

    public final PackKey pack;

    public final ArrayList files;

    public VerifiedPayload(PackKey pack, ArrayList files) {
        this.pack = pack;
        this.files = files;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerifiedPayload)) {
            return false;
        }
        VerifiedPayload verifiedPayload = (VerifiedPayload) other;
        // this.pack and this.files are dereferenced here and in hashCode, so either one being null
        // makes these calls throw NullPointerException.
        return this.pack.equals(verifiedPayload.pack) && this.files.equals(verifiedPayload.files);
    }

    @Override
    public final int hashCode() {
        return this.files.hashCode() + (this.pack.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "VerifiedPayload(pack=" + this.pack + ", files=" + this.files + ")";
    }
}

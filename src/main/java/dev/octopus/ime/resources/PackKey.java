/*
 * Value key that pairs a directory with an identity string. Equality needs both to be equal, and
 * the hash is identity.hashCode() plus 31 times directory.hashCode(). Both fields are dereferenced
 * in equals and hashCode, so neither may be null.
 */
package dev.octopus.ime.resources;

import java.io.File;

public final class PackKey {
    public final File directory;
    public final String identity;

    public PackKey(File file, String str) {
        this.directory = file;
        this.identity = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PackKey) {
                PackKey other = (PackKey) obj;
                if (this.directory.equals(other.directory) && this.identity.equals(other.identity)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.identity.hashCode() + (this.directory.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Pack(directory=");
        sb.append(this.directory);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(")");
        return sb.toString();
    }
}

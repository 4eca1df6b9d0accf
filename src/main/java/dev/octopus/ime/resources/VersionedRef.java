/*
 * Holds a label, a hash string and a long version as final fields; the constructor takes version
 * first.
 */
package dev.octopus.ime.resources;

public final class VersionedRef {
    public final String label;
    public final String hash;
    public final long version;

    public VersionedRef(long version, String label, String hash) {
        this.label = label;
        this.hash = hash;
        this.version = version;
    }
}

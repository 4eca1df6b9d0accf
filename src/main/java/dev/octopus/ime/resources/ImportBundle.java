package dev.octopus.ime.resources;

import java.util.List;

/** The content of one public phrase pack at one revision, ready to import. */
public final class ImportBundle {
    public final String packId;
    public final long packRevision;
    public final String name;
    public final String source;
    public final String license;
    public final String packSha256;
    public final List items;
    /** The same values under the names the settings screen reads. */
    public final String hash;
    public final String description;
    public final String scene;
    public final String checksum;
    public final long version;

    public ImportBundle(String packId, long packRevision, String title, String source, String license, String sha256,
                        List items) {
        this.packId = packId;
        this.packRevision = packRevision;
        this.name = title;
        this.source = source;
        this.license = license;
        this.packSha256 = sha256;
        this.items = items;
        this.hash = sha256;
        this.description = source + "\n" + license;
        this.scene = title;
        this.checksum = sha256;
        this.version = packRevision;
    }
}

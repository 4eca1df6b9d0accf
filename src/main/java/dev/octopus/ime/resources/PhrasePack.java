/*
 * Holds one public pack's entry from the pack list as immutable fields, all set once by the single
 * constructor; nothing here is validated or derived except the count alias.
 */
package dev.octopus.ime.resources;

/** A public phrase pack as the pack list describes it. */
public final class PhrasePack {
    public final String id;
    public final long revision;
    public final String title;
    public final String category;
    public final String description;
    public final String source;
    public final String license;
    /**
     * Stored exactly as given; this class does not compute or compare it.
     */
    public final String sha256;
    public final int itemCount;
    public final int count;

    public PhrasePack(String id, long revision, String title, String category, String description, String source,
                      String license, String sha256, int itemCount) {
        this.id = id;
        this.revision = revision;
        this.title = title;
        this.category = category;
        this.description = description;
        this.source = source;
        this.license = license;
        this.sha256 = sha256;
        this.itemCount = itemCount;
        // Mirrors itemCount, so both names always read the same value.
        this.count = itemCount;
    }
}

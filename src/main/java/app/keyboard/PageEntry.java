package app.keyboard;

/** One entry of a paged candidate list; entries with the same key are the same item. */
public final class PageEntry {
    public final String key;
    public final Object value;

    public PageEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}

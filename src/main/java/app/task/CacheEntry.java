/*
 * Immutable holder that groups a cached value with two long counters, stamp and revision, and an
 * ActionListener; all four fields are final.
 */
package app.task;

public final class CacheEntry {
    public final Object value;
    public final long stamp;
    public final long revision;
    public final ActionListener config;

    public CacheEntry(Object value, long stamp, long revision, ActionListener config) {
        this.value = value;
        this.stamp = stamp;
        this.revision = revision;
        this.config = config;
    }
}

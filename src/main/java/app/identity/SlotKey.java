package app.identity;

/**
 * Has no equals. The manager compares slots by reference, and owner ties a slot to the manager
 * that created it.
 */
public final class SlotKey {
    public final Object owner;
    public final Object key;

    public SlotKey(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }
}

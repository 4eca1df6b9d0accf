/*
 * Performs a guarded replacement of a lookup's current scope as a deferred zero-argument call.
 * Each instance is bound to one target, a CustomerLookup2 or a LookupSession3, depending on which
 * constructor built it. invoke takes that target's lock and checks that the target is open, the
 * threshold is above its floor, and its scope and version still match what the caller saw. Only
 * then does it install a copy of the replacement carrying the key and value. The Boolean result
 * tells the caller whether the swap happened.
 */
package app.lookup;

import jb.Function0;
import kb.Lambda;

public final class CacheEntry extends Lambda implements Function0 {
    /**
     * Holds 0 when built for a CustomerLookup2 and 1 for a LookupSession3; invoke casts target
     * according to it.
     */
    public final int branch;
    public final AutoCloseable target;
    public final long threshold;
    public final Object expectedOwner;
    public final long expectedVersion;
    public final Object replacement;
    public final String key;
    public final String value;

    public CacheEntry(CustomerLookup2 target, long threshold, LookupState expectedOwner, long expectedVersion, LookupState replacement, String key, String value) {
        super(0);
        this.branch = 0;
        this.target = target;
        this.threshold = threshold;
        this.expectedOwner = expectedOwner;
        this.expectedVersion = expectedVersion;
        this.replacement = replacement;
        this.key = key;
        this.value = value;
    }

    /**
     * The argument order differs from the other constructor: expectedVersion comes before
     * expectedOwner here.
     */
    public CacheEntry(LookupSession3 target, long threshold, long expectedVersion, LookupState2 expectedOwner, LookupState2 replacement, String key, String value) {
        super(0);
        this.branch = 1;
        this.target = target;
        this.threshold = threshold;
        this.expectedVersion = expectedVersion;
        this.expectedOwner = expectedOwner;
        this.replacement = replacement;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.branch) {
            case 0: {
                CustomerLookup2 customerLookup = (CustomerLookup2) this.target;
                synchronized (customerLookup.lock) {
                    // Scope is compared by identity, so an equal but distinct state fails the
                    // check. With threshold 5 and maxScope 5 the strict comparison also fails, and
                    // nothing changes.
                    boolean replaced = !customerLookup.closed && this.threshold > customerLookup.maxScope && customerLookup.scope == this.expectedOwner && this.expectedVersion == customerLookup.scopeVersion;
                    if (replaced) {
                        customerLookup.scope = LookupState.copy((LookupState) this.replacement, this.key, null, null, null, null, null, null, null, null, null, null, null, null, this.value, 65533);
                    }
                    return replaced;
                }
            }
            default: {
                LookupSession3 lookupSession3 = (LookupSession3) this.target;
                synchronized (lookupSession3.lock) {
                    boolean replaced = !lookupSession3.closed && this.threshold > lookupSession3.requestFloor && lookupSession3.generation == this.expectedVersion && lookupSession3.scope == this.expectedOwner;
                    if (replaced) {
                        lookupSession3.scope = LookupState2.copy((LookupState2) this.replacement, this.key, null, this.value, 253);
                    }
                    return replaced;
                }
            }
        }
    }
}

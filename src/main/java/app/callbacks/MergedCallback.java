package app.callbacks;

import app.functions.Action;
import app.lookup.PublishedPage;
import app.lookup.SlhProductLookup;
import app.runtime.Lambda;
import dev.octopus.ime.resources.SharedSlhProducts;

/**
 * Publishes one SLH product page (kind 8) once its reply has been delivered. The page becomes the
 * lookup's last result only while the request is still current: the lookup is open, its scope
 * version was not cancelled, the last result is still the page the request started from, the
 * products client is unchanged and that client still accepts the request.
 */
public final class MergedCallback extends Lambda implements Action {
    public final int kind;
    public final SlhProductLookup lookup;
    public final long scopeVersion;
    public final PublishedPage expected;
    public final SharedSlhProducts products;
    public final PublishedPage next;

    public MergedCallback(SlhProductLookup lookup, long scopeVersion, PublishedPage expected, SharedSlhProducts products, PublishedPage next, int kind) {
        super(0);
        this.kind = kind;
        this.lookup = lookup;
        this.scopeVersion = scopeVersion;
        this.expected = expected;
        this.products = products;
        this.next = next;
    }

    /** True only when the page was published. */
    @Override
    public Object invoke() {
        SlhProductLookup lookup = this.lookup;
        synchronized (lookup.lock) {
            if (lookup.closed || this.scopeVersion <= lookup.scopeVersion || lookup.lastResult != this.expected
                    || lookup.products != this.products || !this.products.accepts(this.scopeVersion, this.next)) {
                return Boolean.FALSE;
            }
            lookup.lastResult = this.next;
            return Boolean.TRUE;
        }
    }
}

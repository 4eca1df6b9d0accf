package app.task;

/**
 * The per-account store of customer shortcuts (recent customers and favourites) of the commerce
 * panels. It is bound to the current account scope by CustomerLookup while the customer extension
 * is enabled for the editor, and cleared otherwise; reads and writes go to the RecentListCache
 * file of that scope.
 */
public final class SessionResultStore {
    public final RecentListCache cache;
    public Binding session;

    public SessionResultStore(RecentListCache cache) {
        this.cache = cache;
    }

    public final synchronized void setSession(Binding binding) {
        this.session = binding;
    }

    /** The shortcuts of the bound account, or empty ones while nothing is bound. */
    public final synchronized CustomerShortcuts current() {
        Binding binding = this.session;
        return binding == null ? new CustomerShortcuts() : cache.load(binding.scope);
    }

    /** Stores new shortcuts for the bound account; without a binding nothing is written. */
    public final synchronized void update(CustomerShortcuts shortcuts) {
        Binding binding = this.session;
        if (binding != null) {
            cache.save(binding.scope, shortcuts);
        }
    }
}

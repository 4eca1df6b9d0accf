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
    /** The customer the panels of the binding locked on last, and that binding: a new panel session starts on it. */
    private app.octopus.CustomerNavigationSelection selection;
    private Binding selectionBinding;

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

    /** The customer the bound editor's panels are locked on, or null. */
    public final synchronized app.octopus.CustomerNavigationSelection selection() {
        Binding binding = this.session;
        return binding != null && binding.equals(selectionBinding) ? selection : null;
    }

    /** Locks the bound editor's panels on customer (null: on none). */
    public final synchronized void select(app.octopus.CustomerNavigationSelection customer) {
        this.selection = customer;
        this.selectionBinding = this.session;
    }
}

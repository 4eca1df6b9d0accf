package app.attribution;

/**
 * Steps of an identity flow: the source session is read, the tenant directory loaded, a tenant
 * selected, the flow armed and activated, then installed (or retired); prepared, published and
 * saved mark the hand-over to the store.
 */
public enum FlowPhase {
    SOURCE,
    DIRECTORY,
    SELECTED,
    ARMED,
    ACTIVATED,
    INSTALLED,
    PREPARED,
    PUBLISHED,
    SAVED,
    RETIRED
}

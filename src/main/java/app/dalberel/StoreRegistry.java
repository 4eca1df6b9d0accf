package app.dalberel;

import java.util.concurrent.ConcurrentHashMap;

/** Host-share stores of this process by their folder. */
public final class StoreRegistry {
    public static final ConcurrentHashMap STORES = new ConcurrentHashMap();

    private StoreRegistry() {
    }
}

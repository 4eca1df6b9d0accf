// Stand-in for Tink's Registry: the key managers registered by type name. Readers lock the
// registry itself around a check and a read.
package app.keyset;

import java.util.HashMap;
import java.util.Map;

public final class KeyRegistry {
    public static final KeyRegistry instance = new KeyRegistry();

    public final Map<String, Object> entries = new HashMap<>();

    private KeyRegistry() {
    }

    public synchronized void register(String name, KeyEntry entry) {
        entries.put(name, entry);
    }
}

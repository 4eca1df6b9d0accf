// Stand-in for Tink's registry entry (a key manager container registered under a type name).
package app.keyset;

public class KeyEntry {
    public final String typeUrl;
    public final Object keyManager;

    public KeyEntry(String typeUrl, Object keyManager) {
        this.typeUrl = typeUrl;
        this.keyManager = keyManager;
    }
}

// Stand-in for Tink's handle over a registry entry looked up by name.
package app.keyset;

public class KeyHandle {
    public final int kind;
    public final KeyEntry entry;

    public KeyHandle(int kind, KeyEntry entry) {
        this.kind = kind;
        this.entry = entry;
    }
}

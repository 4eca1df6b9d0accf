// Adapter for Tink's KeyStatus (the status of a keyset entry) under the code's name.
package app.keyset;

public final class KeyStatus {
    public static final KeyStatus ENABLED = new KeyStatus("ENABLED");
    public static final KeyStatus DISABLED = new KeyStatus("DISABLED");
    public static final KeyStatus DESTROYED = new KeyStatus("DESTROYED");

    private final String name;

    private KeyStatus(String name) {
        this.name = name;
    }

    /** The entry status of a proto key status; null for a status an entry can't have. */
    public static KeyStatus of(app.proto.ViewMode status) {
        switch (status) {
            case ENABLED:
                return ENABLED;
            case DISABLED:
                return DISABLED;
            case DESTROYED:
                return DESTROYED;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}

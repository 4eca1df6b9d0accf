// Adapter for Tink's AES-SIV parameters Variant under the code's name: how a key's id shows in its
// output (TINK, CRUNCHY or NO_PREFIX).
package app.crypto;

public final class KeyVariant {
    public static final KeyVariant TINK = new KeyVariant("TINK");
    public static final KeyVariant CRUNCHY = new KeyVariant("CRUNCHY");
    public static final KeyVariant NO_PREFIX = new KeyVariant("NO_PREFIX");

    private final String name;

    private KeyVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

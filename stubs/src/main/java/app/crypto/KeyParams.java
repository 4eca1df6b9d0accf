// Adapter for Tink's AesSivParameters under the code's name: key size in bytes and variant; keys
// need an id unless the variant is NO_PREFIX.
package app.crypto;

import java.util.Objects;

public final class KeyParams extends w5.i_2 {
    public final int keySize;
    public final KeyVariant variant;

    public KeyParams(int keySize, KeyVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != KeyVariant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyParams && ((KeyParams) other).keySize == keySize && ((KeyParams) other).variant == variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(KeyParams.class, keySize, variant);
    }

    @Override
    public String toString() {
        return "AesSiv Parameters (variant: " + variant + ", " + keySize + "-byte key)";
    }
}

// Stand-in for Tink's AesCmacParameters: the key size in bytes and the output prefix variant.
package app.keyspec;

public final class KeySpec {
    public final int keySizeBytes;
    public final Variant variant;

    public KeySpec(int keySizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}

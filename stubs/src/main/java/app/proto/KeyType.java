// Adapter for Tink's KeyData.KeyMaterialType proto enum under the code's name; real() gives the
// matching com.google.crypto.tink.proto value.
package app.proto;

import com.google.crypto.tink.proto.KeyData;

public enum KeyType {
    UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE, UNRECOGNIZED;

    public KeyData.KeyMaterialType real() {
        return KeyData.KeyMaterialType.valueOf(name());
    }

    public static KeyType of(KeyData.KeyMaterialType type) {
        return valueOf(type.name());
    }
}

// Adapter for Tink's KeyStatusType proto enum under the code's name (declaration order kept: the
// code tests ordinals 1 to 3); real() gives the matching com.google.crypto.tink.proto value.
package app.proto;

import com.google.crypto.tink.proto.KeyStatusType;

public enum ViewMode {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED, UNRECOGNIZED;

    public KeyStatusType real() {
        return KeyStatusType.valueOf(name());
    }

    public static ViewMode of(KeyStatusType type) {
        return valueOf(type.name());
    }
}

// Adapter for Tink's OutputPrefixType proto enum under the code's name; real() gives the matching
// com.google.crypto.tink.proto value.
package app.proto;

import com.google.crypto.tink.proto.OutputPrefixType;

public enum OutputPrefix {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY, UNRECOGNIZED;

    public OutputPrefixType real() {
        return OutputPrefixType.valueOf(name());
    }

    public static OutputPrefix of(OutputPrefixType type) {
        return valueOf(type.name());
    }
}

// Adapter for protobuf-lite's ByteString (Tink's shaded copy) under its minified name j_2: g() =
// toByteArray, size(); e(bytes, offset, length) = copyFrom. Hands on to the real shaded ByteString.
package com.google.crypto.tink.shaded.protobuf;

public abstract class j_2 {
    public abstract ByteString real();

    public final byte[] g() {
        return real().toByteArray();
    }

    public final int size() {
        return real().size();
    }

    public static i_2 e(byte[] bytes, int offset, int length) {
        return new i_2(ByteString.copyFrom(bytes, offset, length));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && real().equals(((j_2) other).real());
    }

    @Override
    public int hashCode() {
        return real().hashCode();
    }
}

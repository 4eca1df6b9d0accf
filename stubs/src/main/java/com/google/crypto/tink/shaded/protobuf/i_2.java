// Adapter for protobuf-lite's LiteralByteString (Tink's shaded copy) under its minified name i_2:
// the bytes of a real shaded ByteString.
package com.google.crypto.tink.shaded.protobuf;

public final class i_2 extends j_2 {
    private final ByteString bytes;

    public i_2(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public ByteString real() {
        return bytes;
    }
}

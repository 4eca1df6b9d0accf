// Adapter for protobuf-lite's InvalidProtocolBufferException (Tink's shaded copy) under its minified
// name g0_2.
package com.google.crypto.tink.shaded.protobuf;

public class g0_2 extends InvalidProtocolBufferException {
    public g0_2(String message) {
        super(message);
    }

    public g0_2(java.io.IOException cause) {
        super(cause);
    }
}

// Adapter for protobuf-lite's AbstractMessageLite (Tink's shaded copy) under its minified name a_2:
// e() = toByteArray. The app's Tink messages (app.proto.*, app.keyset.*) extend it and serialize
// through the real Tink proto classes.
package com.google.crypto.tink.shaded.protobuf;

public abstract class a_2 {
    public abstract byte[] e();
}

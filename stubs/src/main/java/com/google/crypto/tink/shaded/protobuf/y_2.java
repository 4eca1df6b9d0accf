// Adapter for protobuf-lite's GeneratedMessageLite.Builder (Tink's shaded copy) under its minified
// name y_2: b = the message being built, e() = copyOnWrite (a built message is copied before the
// next change), b() = build.
package com.google.crypto.tink.shaded.protobuf;

public final class y_2 {
    public Object b;
    private boolean built;

    public y_2(Object instance) {
        this.b = instance;
    }

    /** copyOnWrite */
    public void e() {
        if (built) {
            b = ((Copyable) b).copy();
            built = false;
        }
    }

    /** build */
    public Object b() {
        built = true;
        return b;
    }

    /** A message the builder can copy. */
    public interface Copyable {
        Object copy();
    }
}

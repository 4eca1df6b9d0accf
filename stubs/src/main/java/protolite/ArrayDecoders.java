// Adapter for protobuf-lite's ArrayDecoders (Tink's shaded copy, package-private there, so the
// app's merged copy of its decoding code can't reach it): the decoder's registers.
package protolite;

public final class ArrayDecoders {
    private ArrayDecoders() {
    }

    /** Values a decode step hands back besides the new position. */
    public static final class Registers {
        public int int1;
        public long long1;
        public Object object1;
        public int recursionDepth;
    }
}

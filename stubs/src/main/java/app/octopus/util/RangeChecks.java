// Adapter for Okio's checkOffsetAndCount (in okio's -SegmentedByteString file class, which Java
// source can't name) under the code's name app.octopus.util.RangeChecks: same check, same message.
package app.octopus.util;

public final class RangeChecks {
    private RangeChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}

/*
 * Value holder pairing a reading frame with a spelling, with equality, hashing and text form built
 * from both fields.
 */
package app.keyboard;

public final class NativeReading {
    public final ReadingFrame frame;
    public final String spelling;

    /**
     * No null checks are made, but a null frame makes equals and hashCode throw.
     */
    public NativeReading(ReadingFrame frame, String spelling) {
        this.frame = frame;
        this.spelling = spelling;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeReading)) {
            return false;
        }
        NativeReading nativeReading = (NativeReading) obj;
        return this.frame.equals(nativeReading.frame) && kb.i_2.a(this.spelling, nativeReading.spelling);
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives zero for a null spelling, so only frame must be non-null here.
        return java.util.Objects.hashCode(this.spelling) + (this.frame.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NativeReading(frame=" + this.frame + ", spelling=" + this.spelling + ")";
    }
}

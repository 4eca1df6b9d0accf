/*
 * Immutable value of three longs. Equality, hashing and the text form all use every field, so two
 * frames are equal only when generation, revision and session all match.
 */
package app.keyboard;

import app.camera2.Utils;
import app.text.StringFormat;

public final class ReadingFrame {
    public final long generation;
    public final long revision;
    public final long session;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingFrame)) {
            return false;
        }
        ReadingFrame readingFrame = (ReadingFrame) obj;
        if (this.generation != readingFrame.generation) {
            return false;
        }
        if (this.revision != readingFrame.revision) {
            return false;
        }
        return this.session == readingFrame.session;
    }

    @Override
    public final int hashCode() {
        // generation and revision are combined through Utils.hashWithLong, and the session hash is
        // added last, keeping the hash consistent with equals.
        return Long.hashCode(this.session) + ((Utils.hashWithLong(Long.hashCode(this.generation) * 31, 31, this.revision)));
    }

    @Override
    public final String toString() {
        long j = this.generation;
        long j2 = this.revision;
        // The text lists the three fields in order under the NativeReadingFrame label, not the
        // class name.
        return StringFormat.startBuilder(j, "NativeReadingFrame(generation=", ", revision=").append(j2).append(", session=").append(this.session).append(")").toString();
    }

    public ReadingFrame(long j, long j2, long j3) {
        this.generation = j;
        this.revision = j2;
        this.session = j3;
    }
}

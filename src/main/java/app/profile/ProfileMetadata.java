/*
 * Holds a profile's version pair, modification time and size, and stores them as a fixed 24-byte
 * big-endian record: two ints, then two longs. readFrom and writeTo use the same field order.
 * Equality and hashing cover all four fields.
 */
package app.profile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class ProfileMetadata {
    public final int majorVersion;
    public final int minorVersion;
    public final long modifiedTime;
    public final long size;

    public ProfileMetadata(long modifiedTime, long size, int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.modifiedTime = modifiedTime;
        this.size = size;
    }

    /**
     * The fields are read in file order into locals because the constructor takes modifiedTime and
     * size first. A file shorter than 24 bytes makes DataInputStream throw EOFException.
     */
    public static ProfileMetadata readFrom(File file) throws IOException {
        try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
            int majorVersion = dis.readInt();
            int minorVersion = dis.readInt();
            return new ProfileMetadata(
                    dis.readLong(),
                    dis.readLong(),
                    majorVersion,
                    minorVersion
            );
        }
    }

    public final void writeTo(File file) throws IOException {
        // The result of delete is ignored; the stream then creates the file anew.
        file.delete();
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            dos.writeInt(majorVersion);
            dos.writeInt(minorVersion);
            dos.writeLong(modifiedTime);
            dos.writeLong(size);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof ProfileMetadata)) return false;
        ProfileMetadata that = (ProfileMetadata) other;
        return minorVersion == that.minorVersion &&
                modifiedTime == that.modifiedTime &&
                majorVersion == that.majorVersion &&
                size == that.size;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal records get equal hashes.
        return Objects.hash(minorVersion, modifiedTime, majorVersion, size);
    }
}

/*
 * Immutable snapshot of a file's stat metadata: device, inode, size, and modification and
 * status-change times split into seconds and nanoseconds. Two stamps are equal only when all seven
 * values match. Any change to size or to either timestamp, or a new inode after the file is
 * replaced, makes a later stamp unequal to an earlier one.
 */
package dev.octopus.ime.resources;

public final class FileStamp {
    public final long device;
    public final long inode;
    public final long size;
    public final long modifiedSeconds;
    public final long modifiedNanos;
    public final long changedSeconds;
    public final long changedNanos;

    public FileStamp(long deviceId, long inodeNumber, long fileSize, long modifiedSeconds, long modifiedNanos, long changedSeconds, long changedNanos) {
        this.device = deviceId;
        this.inode = inodeNumber;
        this.size = fileSize;
        this.modifiedSeconds = modifiedSeconds;
        this.modifiedNanos = modifiedNanos;
        this.changedSeconds = changedSeconds;
        this.changedNanos = changedNanos;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileStamp)) {
            return false;
        }
        FileStamp other = (FileStamp) obj;
        if (this.device != other.device) {
            return false;
        }
        if (this.inode != other.inode) {
            return false;
        }
        if (this.size != other.size) {
            return false;
        }
        if (this.modifiedSeconds != other.modifiedSeconds) {
            return false;
        }
        if (this.modifiedNanos != other.modifiedNanos) {
            return false;
        }
        if (this.changedSeconds != other.changedSeconds) {
            return false;
        }
        if (this.changedNanos != other.changedNanos) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the seven fields in declaration order and multiplies by 31 after each one but the
        // last. With device=1 and every other field 0 the result is 31^6 = 887503681. For larger
        // values the int arithmetic may overflow and wrap.
        int result = Long.hashCode(this.device) * 31;
        result = (result + Long.hashCode(this.inode)) * 31;
        result = (result + Long.hashCode(this.size)) * 31;
        result = (result + Long.hashCode(this.modifiedSeconds)) * 31;
        result = (result + Long.hashCode(this.modifiedNanos)) * 31;
        result = (result + Long.hashCode(this.changedSeconds)) * 31;
        return Long.hashCode(this.changedNanos) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FileStamp(device=");
        sb.append(this.device);
        sb.append(", inode=");
        sb.append(this.inode);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", modifiedSeconds=");
        sb.append(this.modifiedSeconds);
        sb.append(", modifiedNanos=");
        sb.append(this.modifiedNanos);
        sb.append(", changedSeconds=");
        sb.append(this.changedSeconds);
        sb.append(", changedNanos=");
        sb.append(this.changedNanos);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Pairs a file with its TrackedImage and a mutable exposed flag; all three take part in equals,
 * hashCode and toString.
 */
package app.keyboard;

import java.io.File;

public final class FileEntry {
    public final File file;
    public final TrackedImage format;
    /**
     * Starts false; because it feeds hashCode, flipping it on an entry held in a hash-based
     * collection changes that entry's hash.
     */
    public boolean exposed;

    public FileEntry(File file, TrackedImage imageItem) {
        this.file = file;
        this.format = imageItem;
        this.exposed = false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FileEntry) {
            FileEntry fileEntry = (FileEntry) other;
            // format is matched by reference rather than by equals, so two entries are equal only
            // when they point to the same TrackedImage object.
            if (this.file.equals(fileEntry.file) && this.format == fileEntry.format && this.exposed == fileEntry.exposed) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.file.hashCode() * 31;
        int hashCode = (this.format.hashCode() + i) * 31;
        return Boolean.hashCode(this.exposed) + hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean z = this.exposed;
        return "Entry(file=" + this.file + ", format=" + this.format + ", exposed=" + z + ")";
    }
}

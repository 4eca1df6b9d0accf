/*
 * Holds the outcome of staging one picked document: its display name, a byte count, and the cache
 * copy, which is null when the copy was refused or discarded for exceeding the limit.
 */
package app.bridge3;

import java.io.File;

public final class StagedFile {
    public final String name;
    public final long size;
    public final File file; // null when over the cap or too large to stage
    public StagedFile(File file, long size, String name) {
        this.name = name;
        this.size = size;
        this.file = file;
    }

    /**
     * Equal only when name and file match by kb.i_2.a and size matches exactly; hashCode combines
     * the same three fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StagedFile)) {
            return false;
        }
        StagedFile other = (StagedFile) o;
        if (!kb.i_2.a(name, other.name)) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (!kb.i_2.a(file, other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = q.b_2.a(name.hashCode() * 31, 31, size);
        return result + (file == null ? 0 : file.hashCode());
    }

    @Override
    public String toString() {
        return "StagedFile(name=" + name + ", size=" + size + ", file=" + file + ")";
    }
}

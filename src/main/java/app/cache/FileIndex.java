package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The index of the product-image files already downloaded: each image url with its cached file entry
 * (app.keyboard.FileEntry). A download reuses the entry of its url while the file still exists.
 */
public final class FileIndex {
    public final Map<Object, Object> entries;

    public FileIndex() {
        this(new LinkedHashMap<>());
    }

    public FileIndex(Map<Object, Object> entries) {
        this.entries = entries;
    }
}

// @handwritten androidx-part
// Stand-in for emoji2's TypefaceEmojiRasterizer: one emoji's metadata entry, with the cached
// answer of whether the system font already draws it (glyphState: 0 unknown, 1 no, 2 yes).
package emoji;

import flatbuf.MetadataTable;

public class GlyphMetadata {
    public int glyphState;
    private final MetadataTable table;

    public GlyphMetadata(MetadataTable table) {
        this.table = table;
    }

    public MetadataTable metadataTable() {
        return table;
    }
}

// androidx-part:generated
// Stand-in for FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package emoji;

public class FontMetadataLoader {
    public FontMetadataLoader(android.content.Context p0) {
    }
    public FontMetadataLoader(android.content.Context p0, font.FontRequest p1) {
    }
}

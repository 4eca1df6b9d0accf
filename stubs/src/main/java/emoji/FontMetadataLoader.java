// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package emoji;

public class FontMetadataLoader {
    public FontMetadataLoader(android.content.Context p0) {
    }
    public FontMetadataLoader(android.content.Context p0, font.FontRequest p1) {
    }
}

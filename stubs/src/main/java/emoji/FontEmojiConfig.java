// androidx-part:generated
// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package emoji;

public class FontEmojiConfig {
    public FontEmojiConfig(emoji.FontMetadataLoader p0) {
    }
}

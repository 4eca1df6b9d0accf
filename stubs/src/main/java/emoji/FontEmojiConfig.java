// Stand-in for emoji2's FontRequestEmojiCompatConfig: a config whose metadata loader fetches the emoji font
// from a font provider.
package emoji;

public class FontEmojiConfig extends FontProviderConfig {
    public FontEmojiConfig(emoji.FontMetadataLoader loader) {
        super(loader);
    }
}

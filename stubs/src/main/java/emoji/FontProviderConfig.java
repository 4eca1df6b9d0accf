// Stand-in for emoji2's EmojiCompat.Config as the default loader reads it: the metadata loader it holds.
package emoji;

public class FontProviderConfig {
    public emoji.ProviderState loader;

    public FontProviderConfig(emoji.ProviderState loader) {
        this.loader = loader;
    }
}

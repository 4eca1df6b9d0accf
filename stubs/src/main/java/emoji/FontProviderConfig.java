// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package emoji;

public class FontProviderConfig {
    public emoji.ProviderState loader;
}

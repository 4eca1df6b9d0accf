// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader under the name the default config
// builds it by: a loader (ProviderState) for one font request.
package emoji;

public class FontMetadataLoader extends ProviderState {
    public FontMetadataLoader(android.content.Context context, font.FontRequest request) {
        super(context, request);
    }
}

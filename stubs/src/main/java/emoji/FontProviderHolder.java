// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package emoji;

public class FontProviderHolder {
    public android.content.Context context;
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package fontinfo;

public class FontResult {
    public int statusCode;
    public android.net.Uri uri;
}

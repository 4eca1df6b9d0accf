// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package fontload;

public class FontRequestTask {
    public java.lang.Object callback;
    public fontconfig.FontConfig config;
    public android.content.Context context;
    public java.lang.Object lock;
    public fontinfo.FontResult fetchFonts() {
        return null;
    }
    public java.lang.Object finish() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package webkit;

public class WebFeature {
    public static java.util.Set VALUES;
    public java.lang.Object name;
    public boolean isSupportedByFramework() {
        return false;
    }
    public boolean isSupportedByWebView() {
        return false;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package webkit;

public class WebFeature {
    public static java.lang.Object VALUES;
    public java.lang.Object name;
    public java.lang.Object isSupportedByFramework() {
        return null;
    }
    public java.lang.Object isSupportedByWebView() {
        return null;
    }
}

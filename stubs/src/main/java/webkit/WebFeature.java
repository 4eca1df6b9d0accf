// androidx-part:generated
// Stand-in for androidx.webkit.internal.ApiFeature.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package webkit;

public class WebFeature {
    public static java.util.Set VALUES = new java.util.HashSet();
    public java.lang.Object name;
    public boolean isSupportedByFramework() {
        return false;
    }
    public boolean isSupportedByWebView() {
        return false;
    }
}

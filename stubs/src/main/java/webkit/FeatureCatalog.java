// androidx-part:generated
// Stand-in for androidx.webkit.internal.WebViewFeatureInternal catalog.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package webkit;

public class FeatureCatalog {
}

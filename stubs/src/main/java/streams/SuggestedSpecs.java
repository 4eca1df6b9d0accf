// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package streams;

public class SuggestedSpecs {
    public SuggestedSpecs(java.util.LinkedHashMap p0) {
    }
    public SuggestedSpecs(java.util.LinkedHashMap p0, int p1) {
    }
}

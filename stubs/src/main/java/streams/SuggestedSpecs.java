// androidx-part:generated
// Stand-in for CameraX suggested stream specs result.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package streams;

public class SuggestedSpecs {
    public SuggestedSpecs(java.util.LinkedHashMap p0) {
    }
    public SuggestedSpecs(java.util.LinkedHashMap p0, int p1) {
    }
}

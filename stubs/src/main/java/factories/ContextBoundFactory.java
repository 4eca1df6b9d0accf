// androidx-part:generated
// Stand-in for media3 DefaultLoadControl/RenderersFactory context-bound supplier (kind 11).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package factories;

public class ContextBoundFactory extends codec.CodecAdapterFactory {
    public ContextBoundFactory(android.content.Context p0) {
    }
    public ContextBoundFactory(android.content.Context p0, int p1, boolean p2) {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package factories;

public class ContextBoundFactory extends codec.CodecAdapterFactory {
    public ContextBoundFactory(android.content.Context p0) {
    }
    public ContextBoundFactory(android.content.Context p0, int p1, boolean p2) {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package streams;

public class StreamResolver {
    public static java.lang.Object resolveCandidates(java.util.ArrayList p0, camcore.ProcessorMode p1, bridge.CameraConfigProvider p2, android.util.Range p3) {
        return null;
    }
}

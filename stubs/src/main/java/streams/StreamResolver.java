// androidx-part:generated
// Stand-in for CameraX stream spec resolver (resolveCandidates).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package streams;

public class StreamResolver {
    public static java.util.HashMap resolveCandidates(java.util.ArrayList p0, camcore.ProcessorMode p1, bridge.CameraConfigProvider p2, android.util.Range p3) {
        return null;
    }
}

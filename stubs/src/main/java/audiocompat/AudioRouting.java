// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audiocompat;

public class AudioRouting {
    public static java.lang.Object registerRecordingCallback(java.lang.Object p0, compat.CompatCallback p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object unregisterRecordingCallback(java.lang.Object p0, audio.RoutingCallback p1) {
        return null;
    }
}

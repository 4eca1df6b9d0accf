// androidx-part:generated
// Stand-in for androidx.camera.video.internal.compat.Api29Impl (register/unregisterAudioRecordingCallback).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audiocompat;

public class AudioRouting {
    public static java.lang.Object registerRecordingCallback(java.lang.Object p0, compat.CompatCallback p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object unregisterRecordingCallback(java.lang.Object p0, audio.RoutingCallback p1) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio AudioSettings/AudioSource channel-count defaults.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioDefaults {
    public static java.util.List SUPPORTED_COUNTS = new java.util.ArrayList();
}

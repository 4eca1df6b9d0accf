// androidx-part:generated
// Stand-in for media3 audio device label helper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class DeviceLabels {
    public static java.lang.Object labelFor(android.content.Context p0, media.MediaInfo p1, android.media.AudioDeviceInfo p2) {
        return null;
    }
}

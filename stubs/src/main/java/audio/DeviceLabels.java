// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class DeviceLabels {
    public static java.lang.Object labelFor(android.content.Context p0, media.MediaInfo p1, android.media.AudioDeviceInfo p2) {
        return null;
    }
}

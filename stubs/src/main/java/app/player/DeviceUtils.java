// @handwritten androidx-part
// Stand-in for media3's Util static under this name: read for the class's initialisation only; it
// holds the device debug info (j2.f0_2.a).
package app.player;

public class DeviceUtils {
    public static final String TAG = j2.f0_2.a;
}

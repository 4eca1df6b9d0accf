// @handwritten androidx-part
// Stand-in for media3's Util static under this name: the code reads it for the class's
// initialisation only; it holds the device debug info (j2.f0_2.a).
package common;

public class DeviceUtils {
    public static final String TAG = j2.f0_2.a;
}

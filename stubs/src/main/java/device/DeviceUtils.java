// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package device;

public class DeviceUtils {
    public static java.lang.Object toMicros(java.lang.Object p0) {
        return null;
    }
}

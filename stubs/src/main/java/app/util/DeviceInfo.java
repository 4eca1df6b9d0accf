// androidx-part:generated
// Stand-in for camera-pipe device info.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.util;

public class DeviceInfo {
}

// @handwritten androidx-part
// Stand-in for CameraX core's DeviceQuirks (androidx.camera.core.internal.compat.quirk): same
// lookup as quirks.QuirkRegistry, over the core quirks that apply to this device.
package app.quirks;

import java.util.ArrayList;

public class QuirkRegistry {
    public static final quirks.QuirkRegistry instance = new quirks.QuirkRegistry(new ArrayList<>());
}

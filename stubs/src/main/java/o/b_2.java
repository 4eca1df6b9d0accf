// @handwritten androidx-part
// Stand-in for camera2's DeviceQuirks (androidx.camera.camera2.internal.compat.quirk), renamed
// o.b_2: a() gives the device's quirks, whose b(type) looks one up.
package o;

import java.util.ArrayList;

public class b_2 {
    private static final Quirks QUIRKS = new Quirks(new quirks.QuirkRegistry(new ArrayList<>()));

    public static Quirks a() {
        return QUIRKS;
    }

    public static final class Quirks {
        private final quirks.QuirkRegistry registry;

        Quirks(quirks.QuirkRegistry registry) {
            this.registry = registry;
        }

        public <T> T b(Class<T> type) {
            return registry.get(type);
        }
    }
}

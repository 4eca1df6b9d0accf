// @handwritten androidx-part
// Stand-in for CameraX video's DeviceQuirks (androidx.camera.video.internal.compat.quirk): the
// quirks that apply to this device. Each quirk class names the devices it applies to; a quirk is
// loaded only when it reports that it applies to the running device (Build fields).
package quirks;

import java.util.ArrayList;
import java.util.List;

public class QuirkRegistry {
    public static final QuirkRegistry INSTANCE = new QuirkRegistry(new ArrayList<>());

    private final List<Object> quirks;

    public QuirkRegistry(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The loaded quirk of this type, or null when it does not apply to the device. */
    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}

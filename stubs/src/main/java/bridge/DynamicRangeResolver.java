// Stand-in for CameraX's dynamic range resolver (androidx.camera.camera2 internals, not on Maven
// Central). The camera device is not modelled: each new use case configuration, in the given
// priority order, is given an 8-bit standard dynamic range.
package bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DynamicRangeResolver {
    public LinkedHashMap resolve(ArrayList attachedSurfaces, List newConfigs, ArrayList priorityOrder) {
        LinkedHashMap resolved = new LinkedHashMap();
        for (Object index : priorityOrder) {
            core.ColorRange range = new core.ColorRange();
            range.bitDepth = 8;
            resolved.put(newConfigs.get(((Number) index).intValue()), range);
        }
        return resolved;
    }
}

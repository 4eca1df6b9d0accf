// Stand-in for CameraX's Quirks (the app names it app.core.Service): a set of device or camera quirks,
// looked up by type; the same lookup as quirks.QuirkRegistry.
package app.core;

import java.util.List;

public class Service extends quirks.QuirkRegistry {
    public Service(List<Object> quirks) {
        super(quirks);
    }
}

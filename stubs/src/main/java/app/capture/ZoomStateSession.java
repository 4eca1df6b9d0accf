// Stand-in for camera2-pipe's still-capture pipeline: keeps the requests it is given.
package app.capture;

import app.camerastate.IdleStateHolder;
import java.util.ArrayList;
import java.util.List;

public class ZoomStateSession {
    public int index;

    public Object resolve(List<?> states, int captureMode, IdleStateHolder config, int flashMode, int flashType, int template) {
        return new ArrayList<Object>(states);
    }
}

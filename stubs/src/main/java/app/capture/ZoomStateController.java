// Stand-in for camera2-pipe's still-capture pipeline interface.
package app.capture;

import app.camerastate.FutureStateContainer;
import app.camerastate.IdleStateHolder;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface ZoomStateController {
    void setZoomIndex(int index);

    ZoomSession createZoomSession(int initialZoom, int maxZoom);

    Object resolveZoomStates(List<FutureStateContainer> states, int zoomRatio, IdleStateHolder stateA, int stateB,
            int stateC, int stateD, Continuation<? super List<?>> continuation);
}

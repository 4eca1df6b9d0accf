// Stand-in for CameraX's ProcessCameraProvider state: its CameraX runtime, the init and shutdown
// futures, the camera infos it made and the configs bound to it.
package camera;

import async.ListenableResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CameraProviderState {
    public final Object lock = new Object();
    public Object cameraX;
    public ListenableResult initFuture;
    public ListenableResult shutdownFuture;
    public final Object cameraInfoMap = new HashMap<Object, Object>();
    public final Object boundConfigs = new HashSet<Object>();
    public final List<Object> boundUseCases = new ArrayList<>();
    public Object config;
    public Object context;

    public void configure(Object config, Object context) {
        this.config = config;
        this.context = context;
    }
}

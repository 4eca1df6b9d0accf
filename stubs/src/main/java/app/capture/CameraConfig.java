// Stand-in for camera2-pipe's use-case threads: the coroutine scope work is launched in.
package app.capture;

import kotlinx.coroutines.CoroutineScope;

public class CameraConfig {
    public final CoroutineScope scope;

    public CameraConfig(CoroutineScope scope) {
        this.scope = scope;
    }
}

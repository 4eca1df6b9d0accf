// Stand-in for camera_android_camerax's Recording host API (the app names it app.cameraproxy.Recording), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package app.cameraproxy;

import app.camera.CameraApiCodecs;

import java.util.List;

public class Recording {
    public final CameraApiCodecs registrar;

    public Recording(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        CameraApiCodecs.Recording recording = (CameraApiCodecs.Recording) args.get(0);
        switch (kind) {
            case 0:
            case 3:
                recording.stopped = true;
                recording.paused = false;
                break;
            case 1:
                recording.paused = !recording.stopped;
                break;
            default:
                recording.paused = false;
                break;
        }
        return null;
    }
}

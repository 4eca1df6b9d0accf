// Stand-in for camera_android_camerax's LiveData host API (the app names it app.livedata.LiveDataApi),
// working on the camera stand-in's LiveValue: kind 0 observe, 1 removeObservers, 2 getValue.
package app.livedata;

import app.camera.CameraApiCodecs;

import java.util.List;

public class LiveDataApi {
    public final CameraApiCodecs registrar;

    public LiveDataApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) {
        CameraApiCodecs.LiveValue liveData = (CameraApiCodecs.LiveValue) args.get(0);
        switch (kind) {
            case 0:
                liveData.observers.add(args.get(1));
                return null;
            case 1:
                liveData.observers.clear();
                return null;
            default:
                return liveData.value;
        }
    }
}

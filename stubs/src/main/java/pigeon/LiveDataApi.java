// Stand-in for camera_android_camerax's CameraSelector host API (the app names it pigeon.LiveDataApi), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package pigeon;

import app.camera.CameraApiCodecs;

import java.util.List;

public class LiveDataApi {
    public final CameraApiCodecs codecProvider;

    public LiveDataApi(CameraApiCodecs codecProvider) {
        this.codecProvider = codecProvider;
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (kind) {
            case 0:
                codecProvider.add(args.get(0), new CameraApiCodecs.Selector(
                        args.size() > 1 && args.get(1) != null ? lensFacing(args.get(1)) : null));
                return null;
            case 1:
                codecProvider.add(args.get(0), new CameraApiCodecs.Selector(
                        android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK));
                return null;
            case 2:
                codecProvider.add(args.get(0), new CameraApiCodecs.Selector(
                        android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT));
                return null;
            default:
                return ((CameraApiCodecs.Selector) args.get(0)).filter((List<?>) args.get(1));
        }
    }

    /** The Dart LensFacing (front, back, external, unknown; its pigeon type byte and index) as a camera2 LENS_FACING value. */
    private static Integer lensFacing(Object value) {
        int index = ((Number) ((CameraApiCodecs.Value) value).values.get(0)).intValue();
        switch (index) {
            case 0:
                return android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
            case 1:
                return android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK;
            case 2:
                return android.hardware.camera2.CameraCharacteristics.LENS_FACING_EXTERNAL;
            default:
                return null;
        }
    }
}

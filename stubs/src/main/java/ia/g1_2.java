// Stand-in for camera_android_camerax's VideoCapture host API (the app names it ia.g1_2), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package ia;

import app.camera.CameraApiCodecs;

import java.util.List;

public class g1_2 {
    public final CameraApiCodecs a;

    public g1_2(CameraApiCodecs a) {
        this.a = a;
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (kind) {
            case 0: {
                CameraApiCodecs.UseCase useCase = new CameraApiCodecs.UseCase("VideoCapture");
                useCase.output = args.get(1);
                a.add(args.get(0), useCase);
                return null;
            }
            case 1:
                return ((CameraApiCodecs.UseCase) args.get(0)).output;
            default:
                ((CameraApiCodecs.UseCase) args.get(0)).targetRotation = ((Number) args.get(1)).longValue();
                return null;
        }
    }
}

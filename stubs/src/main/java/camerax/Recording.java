// Stand-in for camera_android_camerax's ResolutionStrategy host API (the app names it camerax.Recording), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package camerax;

import app.camera.CameraApiCodecs;

import java.util.List;

public class Recording {
    public final CameraApiCodecs registrar;

    public Recording(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (kind) {
            case 0:
                registrar.add(args.get(0), new CameraApiCodecs.Value("ResolutionStrategy", args.subList(1, args.size())));
                return null;
            case 1:
                registrar.add(args.get(0), new CameraApiCodecs.Value("ResolutionStrategy", java.util.Collections.emptyList()));
                return null;
            case 2: {
                List<Object> values = ((CameraApiCodecs.Value) args.get(0)).values;
                return values.isEmpty() ? null : values.get(0);
            }
            default: {
                List<Object> values = ((CameraApiCodecs.Value) args.get(0)).values;
                return values.size() < 2 ? null : values.get(1);
            }
        }
    }
}

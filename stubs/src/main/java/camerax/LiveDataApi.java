// Stand-in for camera_android_camerax's CameraControl and FocusMeteringActionBuilder host API (the app
// names it camerax.LiveDataApi), working on the camera stand-in of app.camera.CameraApiCodecs;
// call(kind, args) serves the channel of that index.
package camerax;

import app.camera.CameraApiCodecs;

import java.util.List;

public class LiveDataApi {
    public final CameraApiCodecs registrar;

    public LiveDataApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        return focusMetering ? focusMetering(kind, args) : cameraControl(kind, args);
    }

    /** Which host API this instance serves: false CameraControl, true FocusMeteringActionBuilder. */
    public boolean focusMetering;

    private Object cameraControl(int kind, List<?> args) throws Exception {
        CameraApiCodecs.Control control = (CameraApiCodecs.Control) args.get(0);
        switch (kind) {
            case 0:
                control.enableTorch((Boolean) args.get(1));
                return null;
            case 1:
                control.setZoomRatio(((Number) args.get(1)).doubleValue());
                return null;
            case 2:
                control.focusMeteringAction = args.get(1);
                return new CameraApiCodecs.Value("FocusMeteringResult", java.util.Collections.singletonList(true));
            case 3:
                control.focusMeteringAction = null;
                return null;
            default:
                return control.setExposureCompensationIndex(((Number) args.get(1)).longValue());
        }
    }

    private Object focusMetering(int kind, List<?> args) {
        switch (kind) {
            case 0:
            case 1:
                registrar.add(args.get(0), new CameraApiCodecs.Value("FocusMeteringActionBuilder",
                        java.util.List.of(args.subList(1, args.size()))));
                return null;
            case 2:
            case 3:
                ((CameraApiCodecs.Value) args.get(0)).values.add(args.subList(1, args.size()));
                return null;
            case 4:
                ((CameraApiCodecs.Value) args.get(0)).values.add("disableAutoCancel");
                return null;
            default: {
                // the action's fields: its AE, AF and AWB points (a point added without a metering mode is in all
                // three; the mode is the index of ae, af, awb) and whether it cancels itself
                List<List<Object>> points = java.util.Arrays.asList(new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>());
                boolean autoCancel = true;
                for (Object entry : ((CameraApiCodecs.Value) args.get(0)).values) {
                    List<?> point = entry instanceof List ? (List<?>) entry : null;
                    autoCancel &= point != null;
                    for (int mode = 0; mode < 3 && point != null; mode++) {
                        if (point.size() < 2 || ((Number) ((CameraApiCodecs.Value) point.get(1)).values.get(0)).intValue() == mode) {
                            points.get(mode).add(point.get(0));
                        }
                    }
                }
                return new CameraApiCodecs.Value("FocusMeteringAction", java.util.Arrays.asList(points.get(0), points.get(1), points.get(2), autoCancel));
            }
        }
    }
}

// Stand-in for camera_android_camerax's DeviceOrientationManager, PendingRecording and ImageAnalysis
// host API (the app names it ia.d_2), working on the camera stand-in of app.camera.CameraApiCodecs;
// call(kind, args) serves the channel of that index.
package ia;

import app.bridge.PluginUtils;
import app.camera.CameraApiCodecs;

import java.util.List;

public class d_2 {
    public final CameraApiCodecs a;

    public d_2(CameraApiCodecs a) {
        this.a = a;
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (host) {
            case 0:
                return orientation(kind, args);
            case 1:
                return pendingRecording(kind, args);
            default:
                return imageAnalysis(kind, args);
        }
    }

    /** Which host API this instance serves: 0 DeviceOrientationManager, 1 PendingRecording, 2 ImageAnalysis. */
    public int host;
    private boolean listening;

    private Object orientation(int kind, List<?> args) {
        android.content.Context context = a.context;
        switch (kind) {
            case 0:
                a.add(args.get(0), this);
                return null;
            case 1:
                listening = true;
                return null;
            case 2:
                listening = false;
                return null;
            case 3: {
                android.view.WindowManager wm = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
                return (long) wm.getDefaultDisplay().getRotation();
            }
            default: {
                int orientation = context.getResources().getConfiguration().orientation;
                return PluginUtils.getOrientationName(orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 3 : 1);
            }
        }
    }

    private Object pendingRecording(int kind, List<?> args) {
        CameraApiCodecs.PendingRecording pending = (CameraApiCodecs.PendingRecording) args.get(0);
        switch (kind) {
            case 0:
                pending.audioEnabled = !(args.size() > 1 && Boolean.TRUE.equals(args.get(1)));
                return pending;
            case 1:
                pending.persistent = true;
                return pending;
            default:
                return new CameraApiCodecs.Recording(pending.path, pending.audioEnabled);
        }
    }

    private Object imageAnalysis(int kind, List<?> args) {
        switch (kind) {
            case 0: {
                CameraApiCodecs.UseCase useCase = new CameraApiCodecs.UseCase("ImageAnalysis");
                useCase.resolutionSelector = args.size() > 1 ? args.get(1) : null;
                a.add(args.get(0), useCase);
                return null;
            }
            case 1:
                ((CameraApiCodecs.UseCase) args.get(0)).analyzer = args.get(1);
                return null;
            case 2:
                ((CameraApiCodecs.UseCase) args.get(0)).analyzer = null;
                return null;
            default:
                ((CameraApiCodecs.UseCase) args.get(0)).targetRotation = ((Number) args.get(1)).longValue();
                return null;
        }
    }
}

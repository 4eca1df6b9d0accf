// Stand-in for camera_android_camerax's Preview host API (the app names it app.core.PreviewApi), working
// on the camera stand-in: kind 0 pigeon_defaultConstructor, 1 setSurfaceProvider (a new texture id), 2
// releaseSurfaceProvider, 3 getResolutionInfo, 4 setTargetRotation, 5
// surfaceProducerHandlesCropAndRotation.
package app.core;

import app.camera.CameraApiCodecs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class PreviewApi {
    private static final AtomicLong TEXTURE_IDS = new AtomicLong();

    public final Object registrar;

    public PreviewApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) {
        CameraApiCodecs r = (CameraApiCodecs) registrar;
        if (kind == 0) {
            CameraApiCodecs.UseCase preview = new CameraApiCodecs.UseCase("Preview");
            preview.resolutionSelector = args.size() > 1 ? args.get(1) : null;
            if (args.size() > 2 && args.get(2) != null) {
                preview.targetRotation = ((Number) args.get(2)).longValue();
            }
            r.add(args.get(0), preview);
            return null;
        }
        CameraApiCodecs.UseCase preview = (CameraApiCodecs.UseCase) args.get(0);
        switch (kind) {
            case 1:
                preview.output = TEXTURE_IDS.incrementAndGet();
                return preview.output;
            case 2:
                preview.output = null;
                return null;
            case 3:
                return new CameraApiCodecs.Value("ResolutionInfo", Arrays.asList(new CameraApiCodecs.Value("CameraSize", Arrays.asList(1280L, 720L))));
            case 4:
                preview.targetRotation = ((Number) args.get(1)).longValue();
                return null;
            default:
                return false;
        }
    }
}

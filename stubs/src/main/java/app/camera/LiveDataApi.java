// Stand-in for camera_android_camerax's FallbackStrategy host API (the app names it app.camera.LiveDataApi), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package app.camera;

import java.util.List;

public class LiveDataApi {
    public final CameraApiCodecs provider;

    public LiveDataApi(CameraApiCodecs provider) {
        this.provider = provider;
    }

    public Object call(int kind, List<?> args) throws Exception {
        String[] names = {"higherQualityOrLowerThan", "higherQualityThan", "lowerQualityOrHigherThan", "lowerQualityThan"};
        provider.add(args.get(0), new CameraApiCodecs.Value(names[kind], args.subList(1, args.size())));
        return null;
    }
}

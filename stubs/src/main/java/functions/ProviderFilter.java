// Stand-in for CameraX's provider predicate (kind 2): true for a camera the provider made.
package functions;

import camera.CameraProviderState;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public class ProviderFilter implements Function1<Object, Boolean> {
    public final int kind;
    private final CameraProviderState provider;

    public ProviderFilter(int kind, CameraProviderState provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Boolean invoke(Object camera) {
        return ((Map<?, ?>) provider.cameraInfoMap).containsKey(camera);
    }
}

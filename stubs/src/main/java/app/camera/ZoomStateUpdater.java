// Stand-in for camera2-pipe's torch fix-up after still captures: turns the torch state back on.
package app.camera;

import java.util.List;

public final class ZoomStateUpdater {
    private ZoomStateUpdater() {
    }

    public static void update(List<?> captures, ZoomStateCompat compat) {
        compat.getZoomStateSource().session.set(1);
    }
}

// Stand-in for camera2-pipe's still-capture session over one pipeline.
package app.capture;

public class ZoomSession {
    public final ZoomStateSession session;
    public final int initialZoom;
    public final int maxZoom;

    public ZoomSession(ZoomStateSession session, int initialZoom, int maxZoom) {
        this.session = session;
        this.initialZoom = initialZoom;
        this.maxZoom = maxZoom;
    }
}

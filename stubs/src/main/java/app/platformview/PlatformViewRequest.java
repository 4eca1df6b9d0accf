// Stand-in for the Flutter embedding's PlatformViewsChannel.PlatformViewCreationRequest.
package app.platformview;

import java.nio.ByteBuffer;

public final class PlatformViewRequest {
    public final int viewId;
    public final String viewType;
    public final double logicalWidth;
    public final double logicalHeight;
    public final int direction;
    public final ByteBuffer params;

    public PlatformViewRequest(int viewId, String viewType, double logicalWidth, double logicalHeight, int direction,
            ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        this.direction = direction;
        this.params = params;
    }
}

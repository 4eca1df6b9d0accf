// Stand-in for the Flutter embedding's PlatformViewsChannel request naming one platform view.
package app.platformview;

public final class ViewFocusRequest {
    public final int viewId;

    public ViewFocusRequest(int viewId) {
        this.viewId = viewId;
    }
}

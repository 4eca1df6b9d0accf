// Stand-in for the Flutter embedding's PlatformViewsChannel.PlatformViewsHandler (the app names it
// app.platformview.ViewEventHandler).
package app.platformview;

import app.bridge.DispatchingCallback;

public interface ViewEventHandler {
    void createPlatformView(PlatformViewRequest request);

    void updateView(PlatformViewRequest request);

    long getViewId(PlatformViewRequest request);

    void sizeView(ViewSizeRequest request);

    void resizeView(int id, int newSize);

    void updateViewPosition(int id, double top, double left);

    void disposeView(ViewFocusRequest request, DispatchingCallback callback);

    void disposeViewById(int id);

    void removeView(int id);

    void setEnabled(boolean interactive);
}

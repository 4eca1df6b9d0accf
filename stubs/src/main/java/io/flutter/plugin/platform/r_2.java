// Stand-in for the Flutter embedding's PlatformViewsController2 under its minified name: like q_2, with
// the channel holder w (b = the controller it serves, resizeView), the interactive flag r and the
// accessibility bridge holder i.
package io.flutter.plugin.platform;

import android.view.View;
import java.util.HashMap;

public class r_2 {
    /** The platform views channel as this controller holds it. */
    public static final class Channel {
        public Object b;

        public void resizeView(int viewId, int newSize) {
            View view = b instanceof r_2 ? ((r_2) b).f(viewId) : null;
            if (view != null) {
                view.requestLayout();
            }
        }

        /** Sizes the view to the request's logical size, in physical pixels. */
        public void sizeView(app.platformview.ViewSizeRequest request) {
            resize(request.viewId, request.newLogicalWidth, request.newLogicalHeight);
        }

        /** Applies a changed creation request to the view already made under its id (its size). */
        public void updateView(app.platformview.PlatformViewRequest request) {
            resize(request.viewId, request.logicalWidth, request.logicalHeight);
        }

        /** There are no Flutter textures here: a view is known by its own id. */
        public long getViewId(app.platformview.PlatformViewRequest request) {
            return request.viewId;
        }

        public void updateViewPosition(int viewId, double top, double left) {
            View view = b instanceof r_2 ? ((r_2) b).f(viewId) : null;
            if (view != null) {
                float density = view.getResources().getDisplayMetrics().density;
                view.setTranslationX((float) (left * density));
                view.setTranslationY((float) (top * density));
            }
        }

        public void disposeView(app.platformview.ViewFocusRequest request, app.bridge.DispatchingCallback callback) {
            disposeViewById(request.viewId);
        }

        public void removeView(int viewId) {
            disposeViewById(viewId);
        }

        public void disposeViewById(int viewId) {
            if (!(b instanceof r_2)) {
                return;
            }
            PlatformView view = ((r_2) b).views.remove(viewId);
            if (view != null) {
                view.dispose();
            }
        }

        private void resize(int viewId, double logicalWidth, double logicalHeight) {
            View view = b instanceof r_2 ? ((r_2) b).f(viewId) : null;
            if (view == null) {
                return;
            }
            float density = view.getResources().getDisplayMetrics().density;
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new android.view.ViewGroup.LayoutParams(0, 0);
            }
            params.width = (int) Math.round(logicalWidth * density);
            params.height = (int) Math.round(logicalHeight * density);
            view.setLayoutParams(params);
        }
    }

    public final Channel w = new Channel();
    public boolean r;
    public final io.flutter.view.i_2 i = new io.flutter.view.i_2();
    public final HashMap<Integer, PlatformView> views = new HashMap<>();
    public boolean synchronizing;

    public r_2() {
        w.b = this;
    }

    public View f(int viewId) {
        PlatformView view = views.get(viewId);
        return view == null ? null : view.getView();
    }

    public boolean o(int viewId) {
        return views.containsKey(viewId);
    }

    public void s() {
        for (PlatformView view : views.values()) {
            view.dispose();
        }
        views.clear();
    }

    public void e(boolean synchronizing) {
        this.synchronizing = synchronizing;
    }
}

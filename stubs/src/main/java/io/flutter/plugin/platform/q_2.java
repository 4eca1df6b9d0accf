// Stand-in for the Flutter embedding's PlatformViewsController under its minified name: platform
// views by id (i), the view registry (a), the context (c), the JNI (e), the accessibility bridge
// holder (h) and the channel handler (q). There is no Flutter UI, so views are only kept by id.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.HashMap;

public class q_2 {
    public n_2 a;
    public Context c;
    public FlutterJNI e = new FlutterJNI();
    public final io.flutter.view.i_2 h = new io.flutter.view.i_2();
    public final HashMap<Integer, PlatformView> i = new HashMap<>();
    /** The platform views channel handler; b is the controller it serves. */
    public final Channel q = new Channel();

    public q_2() {
        q.b = this;
    }

    /** The platform views channel handler as this controller holds it: it works on the views kept by id. */
    public static final class Channel {
        public Object b;

        public void resizeView(int viewId, int newSize) {
            View view = b instanceof q_2 ? ((q_2) b).f(viewId) : null;
            if (view != null) {
                view.requestLayout();
            }
        }

        /** Sizes the view to the request's logical size, in physical pixels. */
        public void sizeView(app.platformview.ViewSizeRequest request) {
            View view = b instanceof q_2 ? ((q_2) b).f(request.viewId) : null;
            if (view == null) {
                return;
            }
            float density = view.getResources().getDisplayMetrics().density;
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new android.view.ViewGroup.LayoutParams(0, 0);
            }
            params.width = (int) Math.round(request.newLogicalWidth * density);
            params.height = (int) Math.round(request.newLogicalHeight * density);
            view.setLayoutParams(params);
        }

        public void removeView(int viewId) {
            disposeViewById(viewId);
        }

        public void disposeViewById(int viewId) {
            if (!(b instanceof q_2)) {
                return;
            }
            PlatformView view = ((q_2) b).i.remove(viewId);
            if (view != null) {
                view.dispose();
            }
        }
    }

    public View f(int viewId) {
        PlatformView view = i.get(viewId);
        return view == null ? null : view.getView();
    }

    /** Disposes of every platform view. */
    public void s() {
        for (PlatformView view : i.values()) {
            view.dispose();
        }
        i.clear();
    }
}

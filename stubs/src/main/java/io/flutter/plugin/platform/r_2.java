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

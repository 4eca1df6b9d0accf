// Stand-in for the Flutter embedding's PlatformViewsController under its minified name: platform
// views by id (i), the view registry (a), the context (c), the JNI (e), the accessibility bridge
// holder (h) and the channel handler (q). There is no Flutter UI, so views are only kept by id.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;
import app.platformview.ViewEventHandler;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.HashMap;

public class q_2 {
    public n_2 a;
    public Context c;
    public FlutterJNI e = new FlutterJNI();
    public final io.flutter.view.i_2 h = new io.flutter.view.i_2();
    public final HashMap<Integer, PlatformView> i = new HashMap<>();
    public ViewEventHandler q;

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

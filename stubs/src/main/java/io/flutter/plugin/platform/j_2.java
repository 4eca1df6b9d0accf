// Stand-in for the Flutter embedding's platform views delegate under its minified name (f = the view for
// an id, o = whether a view uses a virtual display, s = detach from the view, b = attach the
// accessibility bridge).
package io.flutter.plugin.platform;

import android.view.View;

public interface j_2 {
    View f(int viewId);

    boolean o(int viewId);

    void s();

    void b(io.flutter.view.i_2 bridge);

    boolean isSurfaceControlActive();
}

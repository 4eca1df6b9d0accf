// Stand-in for webview_flutter_android's View host API (the app names it app.webview.ViewApi): kind 0
// scrollTo, 1 scrollBy, 2 getScrollPosition, 3 setVerticalScrollBarEnabled, 4
// setHorizontalScrollBarEnabled, 5 setOverScrollMode, 6 setInsetListenerToSetInsetsToZero.
package app.webview;

import android.graphics.Point;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public class ViewApi {
    public final app.registrar.ApiRegistrar registrar;

    public ViewApi(app.registrar.ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) {
        View view = (View) args.get(0);
        switch (kind) {
            case 0:
                view.scrollTo(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                return null;
            case 1:
                view.scrollBy(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                return null;
            case 2:
                return new Point(view.getScrollX(), view.getScrollY());
            case 3:
                view.setVerticalScrollBarEnabled((Boolean) args.get(1));
                return null;
            case 4:
                view.setHorizontalScrollBarEnabled((Boolean) args.get(1));
                return null;
            case 5: {
                // The Dart OverScrollMode index: always, ifContentScrolls, never.
                int mode = ((Number) args.get(1)).intValue();
                view.setOverScrollMode(mode == 0 ? View.OVER_SCROLL_ALWAYS
                        : mode == 1 ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
                return null;
            }
            default:
                view.setOnApplyWindowInsetsListener((v, insets) -> WindowInsets.CONSUMED);
                return null;
        }
    }
}

// Stand-in for webview_flutter_android's JavaScriptChannel (the app names it webview.ScriptChannel): the
// object a page reaches as window.<channelName>; each postMessage goes to the Dart side on the main
// thread through app.player.internal.TaskRunnable kind 25.
package webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class ScriptChannel {
    public final String channelName;
    public final app.bridge2.SslCertificateHolder holder;

    public ScriptChannel(String channelName, app.bridge2.SslCertificateHolder holder) {
        this.channelName = channelName;
        this.holder = holder;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new app.player.internal.TaskRunnable(25, this, message));
    }
}

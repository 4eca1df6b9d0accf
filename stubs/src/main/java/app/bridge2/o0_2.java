// Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl under its minified
// name app.bridge2.o0_2 (a = its proxy API); the login and HTTP auth requests go to the Dart side
// through app.dalberel.DispatchTask.
package app.bridge2;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public class o0_2 extends webview.WebViewClientHost {
    public final pa.h_2 a;

    public o0_2(webview.ClientHolder holder) {
        super(holder);
        this.a = holder;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        new app.dalberel.DispatchTask(this, view, realm, account, args, 2).run();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        new app.dalberel.DispatchTask(this, view, handler, host, realm).run();
    }
}

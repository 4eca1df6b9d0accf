// Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl as the app names it
// here (webview.WebViewClientHost: holder = its proxy API); the client certificate request and the
// loading request go to the Dart side through task.TaskRunnable kinds 23 and 24.
package webview;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClientHost extends app.bridge2.WebViewClientProxy {
    public final ClientHolder holder;

    public WebViewClientHost(ClientHolder holder) {
        super(holder);
        this.holder = holder;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        new task.TaskRunnable(this, view, request, 23).run();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        new task.TaskRunnable(this, view, request, 24).run();
        return false;
    }
}

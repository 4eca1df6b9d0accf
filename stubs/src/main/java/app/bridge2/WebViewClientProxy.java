// Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl (the app names it
// app.bridge2.WebViewClientProxy; webview.WebViewClientHost and app.bridge2.o0_2 are the same client
// under the names other callers use): a WebViewClient whose callbacks are sent to the Dart side by the
// app's dispatch tasks.
package app.bridge2;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientProxy extends WebViewClient {
    public final ProxyApi api;

    public WebViewClientProxy(ProxyApi api) {
        this.api = api;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        new app.analysis.DispatchTask(this, view, dontResend, resend, 5).run();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new app.analysis.DispatchTask(this, view, handler, error, 6).run();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        new app.analysis.DispatchTask(this, view, request, error, 7).run();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        new app.analysis.DispatchTask(this, view, request, response, 8).run();
    }
}

/*
 * With index 0 this client stops a WebView from loading anything. Every resource request gets an
 * empty text/plain response, and every navigation is cancelled. Any other index uses the default
 * WebViewClient behaviour.
 */
package app.customer;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

public final class BlankWebViewClient extends WebViewClient {

    /**
     * Selects the behaviour: 0 blocks everything, and other values defer to the superclass.
     */
    public final int _index;

    public BlankWebViewClient(int index) {
        this._index = index;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this._index) {
            case 0:
                // 拦截所有资源请求，返回空响应
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this._index) {
            case 0:
                // Returning true stops the WebView from loading the URL itself.
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}

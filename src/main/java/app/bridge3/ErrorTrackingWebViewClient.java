/*
 * Watches a WebView and reports main-frame trouble to a BridgeState. It posts an
 * ErrorNotifyRunnable to the Handler held in the host's tertiary field, so onWebViewFailure runs
 * on that handler's thread rather than inside the WebView callback. Each event uses its own kind:
 * 1 for a load error, 4 for an HTTP error status, 3 for a lost renderer and 2 for navigating away.
 * Every report carries failingUrl as its message.
 */
package app.bridge3;

import android.os.Handler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analysis.BridgeState;

public final class ErrorTrackingWebViewClient extends WebViewClient {
   public final String baseUrl;
   public final BridgeState host;
   public final String failingUrl;

   public ErrorTrackingWebViewClient(String baseUrl, BridgeState host, String failingUrl) {
      this.baseUrl = baseUrl;
      this.host = host;
      this.failingUrl = failingUrl;
   }

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      view.getClass();
      request.getClass();
      error.getClass();
      // Errors for subresources and subframes are ignored; only a failure of the main document is
      // reported.
      if(request.isForMainFrame()) {
         Handler handler = (Handler)this.host.tertiary;
         ErrorNotifyRunnable notify = new ErrorNotifyRunnable(this.host, this.failingUrl, 1);
         handler.post(notify);
      }

   }

   @Override
   public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
      view.getClass();
      request.getClass();
      response.getClass();
      if(request.isForMainFrame()) {
         Handler handler = (Handler)this.host.tertiary;
         ErrorNotifyRunnable notify = new ErrorNotifyRunnable(this.host, this.failingUrl, 4);
         handler.post(notify);
      }

   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      view.getClass();
      detail.getClass();
      Handler handler = (Handler)this.host.tertiary;
      ErrorNotifyRunnable notify = new ErrorNotifyRunnable(this.host, this.failingUrl, 3);
      handler.post(notify);
      // Returning true tells WebView the app handled the renderer loss, so the app process is not
      // killed along with it. Unlike the other callbacks, this one reports without checking the
      // frame.
      return true;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      view.getClass();
      request.getClass();
      // Leaving the base page in the main frame counts as a failure; only HTTPS may load.
      if(request.isForMainFrame() && !kb.i_2.a(request.getUrl().toString(), this.baseUrl)) {
         Handler handler = (Handler)this.host.tertiary;
         ErrorNotifyRunnable notify = new ErrorNotifyRunnable(this.host, this.failingUrl, 2);
         handler.post(notify);
         return true;
      } else {
         // Returning false lets WebView load the URL itself; true blocks it. The main-frame branch
         // above always returns true after reporting.
         return true ^ kb.i_2.a(request.getUrl().getScheme(), "https");
      }
   }
}

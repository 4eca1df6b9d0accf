/*
 * Receives a JSON-encoded value from a WebView and answers a Flutter MethodChannel.Result exactly
 * once. The answer is the decoded string only if it parses as an allowed HTTPS URL and the bridge
 * still maps url to this WebView; otherwise it is null.
 */
package app.bridge3;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.net.URI;
import java.util.LinkedHashMap;

import org.json.JSONTokener;

import app.analysis.BridgeState;
import io.flutter.plugin.common.MethodChannel;

public final class UrlValueCallback implements ValueCallback {
   public final BridgeState webBridge;
   public final MethodChannel.Result callback;
   public final String url;
   public final WebView webView;

   public UrlValueCallback(BridgeState webBridge, MethodChannel.Result callback, String url, WebView webView) {
      this.webBridge = webBridge;
      this.callback = callback;
      this.url = url;
      this.webView = webView;
   }

   @Override
   public final void onReceiveValue(Object value) {
      String json = (String)value;
      Object decoded;
      try {
         Object parsed = new JSONTokener(json).nextValue();
         // Decoding unwraps a quoted string. Numbers, objects, JSON null and malformed text all
         // end up as no candidate, because a failure wrapped in wa.e_2 counts as no value.
         decoded = parsed instanceof String ? (String)parsed : null;
      } catch (Throwable e) {
         decoded = new wa.e_2(e);
      }

      String candidate = (String)(decoded instanceof wa.e_2 ? null : decoded);
      URI uri;
      if(candidate != null) {
         Object parsedUri;
         try {
            parsedUri = new URI(candidate);
         } catch (Throwable e) {
            parsedUri = new wa.e_2(e);
         }

         uri = (URI)(parsedUri instanceof wa.e_2 ? null : parsedUri);
      } else {
         uri = null;
      }

      // Only plain HTTPS links on the video CDN are passed on.
      boolean allowed = false;
      if(uri != null && kb.i_2.a(uri.getScheme(), "https") && uri.getUserInfo() == null
              && xa.l_2.R(new Integer[]{-1, 443}).contains(uri.getPort())) {
         String host = uri.getHost();
         if(host != null && pb.p_2.Z(host, ".douyinvod.com", false)) {
            allowed = true;
         }
      }

      // The quaternary entry for url must still be this exact WebView, compared by reference; if
      // the WebView was replaced or removed, the result is null even for an allowed URL.
      String result = ((LinkedHashMap)this.webBridge.quaternary).get(this.url) == this.webView && allowed ? candidate : null;
      this.callback.success(result);
   }
}

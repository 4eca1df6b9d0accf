// Stand-in for webview_flutter_android's WebChromeClient proxy API (the app names it
// app.webview.WebChromeClientApi): creates the WebChromeClient the Dart side asks for and keeps the
// synchronous return values it sets for the dialog and file-chooser callbacks.
package app.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientApi {
    public final app.tasks.ApiRegistrar registrar;

    public WebChromeClientApi(app.tasks.ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public Client pigeon_defaultConstructor() {
        return new pa.l0_2(new pa.h_2((a9.e_2) registrar));
    }

    /** The client; each flag says whether its callback answers true to the WebView at once. */
    public static class Client extends WebChromeClient {
        public boolean returnValueForOnShowFileChooser;
        public boolean returnValueForOnConsoleMessage;
        public boolean returnValueForOnJsAlert;
        public boolean returnValueForOnJsConfirm;
        public boolean returnValueForOnJsPrompt;

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<android.net.Uri[]> callback,
                FileChooserParams params) {
            if (returnValueForOnShowFileChooser) {
                callback.onReceiveValue(null);
            }
            return returnValueForOnShowFileChooser;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            return returnValueForOnConsoleMessage;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (returnValueForOnJsAlert) {
                result.confirm();
            }
            return returnValueForOnJsAlert;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (returnValueForOnJsConfirm) {
                result.cancel();
            }
            return returnValueForOnJsConfirm;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (returnValueForOnJsPrompt) {
                result.confirm(defaultValue);
            }
            return returnValueForOnJsPrompt;
        }
    }
}

// Stand-in for webview_flutter_android's WebViewClient proxy API as the app names it here
// (app.bridge2.KeyBinding: registrar), used by app.bridge2.ChannelHandler's host calls.
package app.bridge2;

public class KeyBinding extends webview.ClientHolder {
    public KeyBinding(a9.e_2 registrar) {
        super(registrar);
    }
}

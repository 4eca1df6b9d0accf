// Stand-in for webview_flutter_android's WebViewClient proxy API (the app names it app.bridge2.ProxyApi):
// holds the registrar through which the client's callbacks reach the Dart side.
package app.bridge2;

public class ProxyApi extends pa.h_2 {
    public final app.tasks.ApiRegistrar registrar;

    public ProxyApi(a9.e_2 registrar) {
        super(registrar);
        this.registrar = registrar;
    }
}

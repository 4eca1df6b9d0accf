// Stand-in for webview_flutter_android's WebViewClient proxy API as the app names it here
// (webview.ClientHolder: the registrar, and the application context).
package webview;

public class ClientHolder extends app.bridge2.ProxyApi {
    public final task.ApiRegistrar registrar;
    public final android.content.Context context;

    public ClientHolder(a9.e_2 registrar) {
        super(registrar);
        this.registrar = registrar;
        this.context = registrar.context;
    }
}

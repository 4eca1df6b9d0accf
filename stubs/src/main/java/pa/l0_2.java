// Stand-in for webview_flutter_android's WebChromeClientProxyApi.WebChromeClientImpl under its minified
// name pa.l0_2 (b = its proxy API): the WebChromeClient that WebChromeClient.pigeon_defaultConstructor
// creates, answering the dialog callbacks with the synchronous return values the Dart side set.
package pa;

public class l0_2 extends app.webview.WebChromeClientApi.Client {
    public final h_2 b;

    public l0_2(h_2 api) {
        this.b = api;
    }
}

// Stand-in for a webview_flutter_android pigeon proxy API under its minified name pa.h_2 (a = the
// registrar): the base of the plugin's proxy APIs (WebViewClient, SslCertificateDName, FlutterAssetManager).
package pa;

public class h_2 {
    public final a9.e_2 a;

    public h_2(a9.e_2 registrar) {
        this.a = registrar;
    }

    /**
     * FlutterAssetManager: kind 0 instance (the app's AssetManager under the given identifier), 1
     * list (the names under a path), 2 getAssetFilePathByName (the path of a Flutter asset).
     */
    public Object assets(int kind, java.util.List<?> args) throws java.io.IOException {
        if (kind == 0) {
            ((app.support.ReferenceTracker) a.instanceManager)
                    .addInstance(((Number) args.get(0)).longValue(), a.context.getAssets());
            return null;
        }
        if (kind == 1) {
            String[] names = ((android.content.res.AssetManager) args.get(0)).list((String) args.get(1));
            return names == null ? new java.util.ArrayList<String>() : java.util.Arrays.asList(names);
        }
        return "flutter_assets/" + args.get(1);
    }

    /** SslCertificateDName: the common name, distinguished name, organisation or unit name. */
    public String dName(int kind, android.net.http.SslCertificate.DName name) {
        switch (kind) {
            case 0:
                return name.getCName();
            case 1:
                return name.getDName();
            case 2:
                return name.getOName();
            default:
                return name.getUName();
        }
    }
}

// Stand-in for a webview_flutter_android pigeon proxy API under its minified name pa.h_2 (a = the
// registrar): the base of the plugin's proxy APIs (WebViewClient, SslCertificateDName).
package pa;

public class h_2 {
    public final a9.e_2 a;

    public h_2(a9.e_2 registrar) {
        this.a = registrar;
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

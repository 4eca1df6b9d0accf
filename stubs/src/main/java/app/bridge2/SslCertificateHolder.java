// Stand-in for a webview_flutter_android pigeon proxy API holding its registrar (the app names it
// app.bridge2.SslCertificateHolder; view and registrar are the same registrar): serves the
// ClientCertRequest, CookieManager, SslCertificate and JavaScriptChannel host APIs.
package app.bridge2;

import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public class SslCertificateHolder {
    public final app.tasks.ApiRegistrar view;
    public final app.tasks.ApiRegistrar registrar;

    public SslCertificateHolder(app.tasks.ApiRegistrar registrar) {
        this.view = registrar;
        this.registrar = registrar;
    }

    /** ClientCertRequest: kind 0 cancel, 1 ignore, 2 proceed(privateKey, chain). */
    public void certRequest(int kind, List<?> args) {
        ClientCertRequest request = (ClientCertRequest) args.get(0);
        if (kind == 0) {
            request.cancel();
        } else if (kind == 1) {
            request.ignore();
        } else {
            List<?> chain = (List<?>) args.get(2);
            request.proceed((PrivateKey) args.get(1), chain.toArray(new X509Certificate[0]));
        }
    }

    /**
     * SslCertificate: kind 0 getIssuedBy, 1 getIssuedTo (distinguished names), 2
     * getValidNotAfterMsSinceEpoch, 3 getValidNotBeforeMsSinceEpoch, 4 getX509Certificate (API 29+).
     */
    public Object certificate(int kind, List<?> args) {
        android.net.http.SslCertificate certificate = (android.net.http.SslCertificate) args.get(0);
        switch (kind) {
            case 0:
                return certificate.getIssuedBy();
            case 1:
                return certificate.getIssuedTo();
            case 2:
                return certificate.getValidNotAfterDate() == null ? null : certificate.getValidNotAfterDate().getTime();
            case 3:
                return certificate.getValidNotBeforeDate() == null ? null : certificate.getValidNotBeforeDate().getTime();
            default:
                return certificate.getX509Certificate();
        }
    }

    /**
     * CookieManager: kind 0 instance, 1 setCookie, 2 removeAllCookies (answers through the
     * callback), 3 setAcceptThirdPartyCookies, 4 getCookies.
     */
    public void cookies(int kind, List<?> args, kotlin.jvm.functions.Function1<Object, kotlin.Unit> done) {
        if (kind == 0) {
            ((app.support.ReferenceTracker) registrar.instanceManager)
                    .addInstance(((Number) args.get(0)).longValue(), CookieManager.getInstance());
            done.invoke(null);
            return;
        }
        CookieManager manager = (CookieManager) args.get(0);
        switch (kind) {
            case 1:
                manager.setCookie((String) args.get(1), (String) args.get(2));
                done.invoke(null);
                return;
            case 2:
                manager.removeAllCookies(removed -> done.invoke(removed));
                return;
            case 3:
                manager.setAcceptThirdPartyCookies((WebView) args.get(1), (Boolean) args.get(2));
                done.invoke(null);
                return;
            default:
                done.invoke(manager.getCookie((String) args.get(1)));
        }
    }
}

/*
 * Builds the TLS pieces for this package's network requests. A BKS trust store read from an app
 * asset feeds a BksTrustManager, which is paired with a random source to make the socket factory.
 * The hostname verifier is one shared static instance.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import app.state.Logger2;

import crypto.RandomSource;

import hostcheck.GrsHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import tls.BksTrustManager;
import tls.TrustedSocketFactory;

public class a_2 {
    private static final HostnameVerifier a = new GrsHostnameVerifier();

    public static SSLSocketFactory a(Context context) {
        try {
            // The asset name is GrsApp's brand string for "/" followed by grs_sp.bks. The opened
            // stream goes to the trust manager and is not closed in this method.
            InputStream open = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksTrustManager trustManager = new BksTrustManager(open);
            TrustedSocketFactory socketFactory = new TrustedSocketFactory(trustManager, RandomSource.get());
            return socketFactory;
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            Logger2.log(e);
            // Any I/O or TLS setup failure is logged and yields null, so callers must handle a
            // missing factory.
            return null;
        }
    }

    /**
     * Returns the same static verifier on every call.
     */
    public static HostnameVerifier a() {
        return a;
    }
}

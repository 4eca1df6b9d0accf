package net.melroro;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Walks the connection specs in order across retries; each attempt starts after the spec used last
 * time.
 */
public final class ConnectionSpecSelector {
    public final List<bc.h_2> connectionSpecs;

    public int nextModeIndex = 0;
    public boolean hasLaterSpec;
    public boolean fallback;

    public ConnectionSpecSelector(final List<bc.h_2> connectionSpecs2) {
        connectionSpecs2.getClass();
        this.connectionSpecs = connectionSpecs2;
    }

    /**
     * Throws UnknownServiceException when no remaining spec fits the socket.
     */
    public final bc.h_2 configureSecureSocket(final SSLSocket sslSocket) throws UnknownServiceException {
        int i = nextModeIndex;
        List<bc.h_2> connectionSpecList = connectionSpecs;
        int size = connectionSpecList.size();
        bc.h_2 connectionSpec = null;
        int targetIndex = -1;
        for (int i2 = i; i2 < size; i2++) {
            bc.h_2 tConnectionSpec = connectionSpecList.get(i2);
            if (tConnectionSpec.b(sslSocket)) {
                connectionSpec = tConnectionSpec;
                targetIndex = i2;
                break;
            }
        }
        if (connectionSpec != null) {
            // Advancing past the chosen spec makes a retry try only later specs.
            nextModeIndex = targetIndex+1;

            // hasLaterSpec is true only if some later spec also fits this socket, so another
            // attempt is possible.
            int j = nextModeIndex;
            int size2 = connectionSpecList.size();
            boolean hasLaterCompatibleSpec = false;
            for (int j2 = j; j2 < size2; j2++) {
                if (connectionSpecList.get(j2).b(sslSocket)) {
                    hasLaterCompatibleSpec = true;
                    break;
                }
            }
            hasLaterSpec = hasLaterCompatibleSpec;

            boolean fallbackFlag = fallback;
            bc.g_2 builder = new bc.g_2(0);
            builder.a = connectionSpec.a;
            builder.c = connectionSpec.c;
            builder.d = connectionSpec.d;
            builder.b = connectionSpec.b;
            String[] strArray = connectionSpec.d;
            String[] strArray2 = connectionSpec.c;
            String[] enabledCipherSuites;
            // A null cipher or protocol list in the spec keeps the socket's enabled set unchanged.
            if (strArray2 != null) {
                enabledCipherSuites = cc.b_2.n(sslSocket.getEnabledCipherSuites(), strArray2, bc.f.c);
            } else {
                enabledCipherSuites = sslSocket.getEnabledCipherSuites();
            }
            String[] enabledProtocols;
            if (strArray != null) {
                enabledProtocols = cc.b_2.n(sslSocket.getEnabledProtocols(), strArray, za.a_2.b);
            } else {
                enabledProtocols = sslSocket.getEnabledProtocols();
            }
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            bc.e_2 cipherOrder = bc.f.c;
            // 在支持的套件中查找 TLS_FALLBACK_SCSV
            int n = -1;
            for (int k = 0; k < supportedCipherSuites.length; k++) {
                if (cipherOrder.compare(supportedCipherSuites[k], "TLS_FALLBACK_SCSV") == 0) {
                    n = k;
                    break;
                }
            }
            if (fallbackFlag && n != -1) {
                String str = supportedCipherSuites[n];
                // Appended at the end, so the existing cipher order is preserved.
                enabledCipherSuites = Arrays.copyOf(enabledCipherSuites, enabledCipherSuites.length + 1);
                enabledCipherSuites[enabledCipherSuites.length - 1] = str;
            }

            builder.c(Arrays.copyOf(enabledCipherSuites, enabledCipherSuites.length));
            builder.f(Arrays.copyOf(enabledProtocols, enabledProtocols.length));
            bc.h_2 configuredSpec = builder.a();
        	if (configuredSpec.c() != null) {
        		sslSocket.setEnabledProtocols(configuredSpec.d);
        	}
        	if (configuredSpec.a() != null) {
        		sslSocket.setEnabledCipherSuites(configuredSpec.c);
        	}
            return connectionSpec;
        }
        // Reached when every spec from nextModeIndex onward rejects the socket.
        boolean isFallback = fallback;
        String specsStr = String.valueOf(connectionSpecList);
        String[] protocols = sslSocket.getEnabledProtocols();
        String protocolsStr = Arrays.toString(protocols);
        String message = "Unable to find acceptable protocols. isFallback=" + isFallback + ", modes=" + specsStr + ", supported protocols=" + protocolsStr;
        throw new UnknownServiceException(message);
    }
}

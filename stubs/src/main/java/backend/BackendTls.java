/* Stand-in for the shop back ends (workphone, SLH, SSPD) that the commerce panels query: the TLS side that lets the app reach the local server. */
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Part of the back-end stand-in (see BackendServer). The app takes https back ends only, and the
 * SSPD account names fixed host names (the issuer and tenant hosts of AccountParser), so the
 * stand-in is reached over TLS on this machine:
 * <ul>
 * <li>{@link #serverContext}: a test key pair made with the JDK's keytool whose certificate names
 * 127.0.0.1 and the given host names; its certificate is added to the JVM's trust store (a copy of
 * the one in force, so certificates trusted before stay trusted), so the app's own TLS checks
 * accept it unchanged;</li>
 * <li>{@link Tunnel}: an https proxy on 127.0.0.1 that opens CONNECT tunnels for those host names
 * (port 443) to the local https front. The JVM setting https.proxyHost / https.proxyPort points
 * the app's https calls to it; 127.* stays direct (http.nonProxyHosts).</li>
 * <li>{@link #routeDirect}: for clients that take no proxy and public addresses only (the keyboard's
 * image client), the test hosts file (jdk.net.hosts.file) names the image host with a public
 * documentation address, and the JVM's default sockets connect that address to the local front.</li>
 * </ul>
 */
public final class BackendTls {
    static final String PASSWORD = "octopus-backend";

    private BackendTls() {
    }

    /** The server side for a TLS front of the back end, trusted by this JVM from now on. */
    public static SSLContext serverContext(File directory, Set<String> hosts) throws Exception {
        directory.mkdirs();
        File keyFile = new File(directory, "backend-keys.p12");
        StringBuilder names = new StringBuilder("ip:127.0.0.1");
        for (String host : hosts) {
            names.append(",dns:").append(host);
        }
        keyFile.delete();
        run(new File(System.getProperty("java.home"), "bin/keytool").getAbsolutePath(), "-genkeypair", "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "san=" + names,
                "-storetype", "PKCS12", "-keystore", keyFile.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        trust(keys.getCertificate("backend"), new File(directory, "backend-trust.p12"));
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Writes the trust store in force plus the certificate to file and makes it the JVM's trust store. */
    private static void trust(java.security.cert.Certificate certificate, File file) throws Exception {
        String current = System.getProperty("javax.net.ssl.trustStore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        KeyStore store;
        if (current != null) {
            store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
            try (InputStream in = new FileInputStream(current)) {
                store.load(in, password.toCharArray());
            }
        } else {
            store = KeyStore.getInstance(KeyStore.getDefaultType());
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            try (InputStream in = new FileInputStream(cacerts)) {
                store.load(in, "changeit".toCharArray());
            }
        }
        KeyStore copy = KeyStore.getInstance("PKCS12");
        copy.load(null, null);
        for (String alias : java.util.Collections.list(store.aliases())) {
            if (store.isCertificateEntry(alias)) {
                copy.setCertificateEntry(alias, store.getCertificate(alias));
            }
        }
        copy.setCertificateEntry("octopus-backend", certificate);
        try (OutputStream out = new FileOutputStream(file)) {
            copy.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    /** An https proxy on 127.0.0.1 that tunnels CONNECT host:443 for the given hosts to 127.0.0.1:target. */
    public static final class Tunnel {
        private final ServerSocket socket;
        private final int target;
        private final Set<String> hosts;

        private Tunnel(ServerSocket socket, int target, Set<String> hosts) {
            this.socket = socket;
            this.target = target;
            this.hosts = hosts;
        }

        public static Tunnel start(int target, Set<String> hosts) throws IOException {
            Tunnel tunnel = new Tunnel(new ServerSocket(0, 16, InetAddress.getLoopbackAddress()), target, hosts);
            Thread accept = new Thread(tunnel::accept, "backend-tunnel");
            accept.setDaemon(true);
            accept.start();
            return tunnel;
        }

        public int port() {
            return socket.getLocalPort();
        }

        public void stop() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void accept() {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread connection = new Thread(() -> open(client), "backend-tunnel-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void open(Socket client) {
            try {
                InputStream in = client.getInputStream();
                String request = line(in);
                for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                    // the headers (Host, User-Agent, Proxy-Connection) are not needed
                }
                String[] parts = request == null ? new String[0] : request.split(" ");
                String authority = parts.length == 3 && parts[0].equals("CONNECT") ? parts[1].toLowerCase(Locale.ROOT) : "";
                int colon = authority.lastIndexOf(':');
                if (colon < 0 || !authority.substring(colon + 1).equals("443") || !hosts.contains(authority.substring(0, colon))) {
                    client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    client.close();
                    return;
                }
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), target);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.getOutputStream().flush();
                Thread back = new Thread(() -> pipe(upstream, client), "backend-tunnel-pipe");
                back.setDaemon(true);
                back.start();
                pipe(client, upstream);
            } catch (IOException e) {
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** One line of the CONNECT request, without its CR LF; null at the end of the stream. */
        private static String line(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) >= 0; ) {
                if (c == '\n') {
                    int end = line.length();
                    return end > 0 && line.charAt(end - 1) == '\r' ? line.substring(0, end - 1) : line.toString();
                }
                if (line.length() > 8192) {
                    throw new IOException("request line too long");
                }
                line.append((char) c);
            }
            return line.length() > 0 ? line.toString() : null;
        }

        private static void pipe(Socket from, Socket to) {
            byte[] buffer = new byte[16384];
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    from.close();
                } catch (IOException ignored) {
                }
                try {
                    to.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Makes the JVM's default socket factory connect address (any port) to 127.0.0.1:target. */
    public static void routeDirect(String address, int target) throws Exception {
        javax.net.SocketFactory plain = javax.net.SocketFactory.getDefault();
        java.lang.reflect.Field theFactory = javax.net.SocketFactory.class.getDeclaredField("theFactory");
        theFactory.setAccessible(true);
        theFactory.set(null, new javax.net.SocketFactory() {
            @Override
            public Socket createSocket() {
                return new Socket() {
                    @Override
                    public void connect(java.net.SocketAddress to, int timeout) throws IOException {
                        InetAddress host = ((java.net.InetSocketAddress) to).getAddress();
                        super.connect(host != null && host.getHostAddress().equals(address)
                                ? new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), target) : to, timeout);
                    }
                };
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                return plain.createSocket(host, port);
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
                return plain.createSocket(host, port, local, localPort);
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                return plain.createSocket(host, port);
            }

            @Override
            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
                return plain.createSocket(host, port, local, localPort);
            }
        });
    }
}

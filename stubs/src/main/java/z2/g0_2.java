// Stand-in for androidx.media3 rtsp UdpDataSourceRtpDataChannel: an rtp channel reading from a local UDP port,
// with its rtcp partner channel attached. a is the UDP source, b the partner channel.
package z2;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class g0_2 extends z2.d_2 implements AutoCloseable {
    /** the default socket read timeout of media3's UdpDataSource, in milliseconds */
    private static final int SOCKET_TIMEOUT_MS = 8000;

    public final Udp a = new Udp();
    public g0_2 b;

    /** getLocalPort(): the port the UDP source is bound to, or -1 before it is open */
    public int d() {
        return a.port();
    }

    @Override
    public void close() {
        a.close();
        if (b != null) {
            b.close();
        }
    }

    /** Stand-in for androidx.media3.datasource.UdpDataSource: a datagram socket bound to the spec's port. */
    public static final class Udp {
        private DatagramSocket socket;

        /** open(dataSpec): binds to the host and port of the spec's uri; the length is unknown (-1) */
        public long o(l2.k_2 spec) throws l2.z_2 {
            String host = spec.a.getHost();
            int port = spec.a.getPort();
            try {
                DatagramSocket opened = new DatagramSocket(null);
                opened.setReuseAddress(true);
                opened.bind(host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port));
                opened.setSoTimeout(SOCKET_TIMEOUT_MS);
                socket = opened;
            } catch (SocketException ex) {
                throw new l2.z_2(ex);
            }
            return -1L;
        }

        int port() {
            return socket == null ? -1 : socket.getLocalPort();
        }

        void close() {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }
}

// androidx-part:generated
// Stand-in for rtsp UdpDataSourceRtpDataChannel.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class g0_2 extends z2.d_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public int d() {
        return 0;
    }
}

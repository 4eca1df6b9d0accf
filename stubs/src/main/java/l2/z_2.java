// androidx-part:generated
// Stand-in for androidx.media3.datasource.UdpDataSource.UdpDataSourceException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l2;

public class z_2 extends java.io.IOException {
    public z_2() {
    }

    public z_2(Throwable cause) {
        super(cause);
    }
}

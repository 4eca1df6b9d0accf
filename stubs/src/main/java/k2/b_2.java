// androidx-part:generated
// Stand-in for androidx.media3.container.MdtaMetadataEntry ("com.android.capture.fps").
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package k2;

public class b_2 {
    public b_2(java.lang.String p0, byte[] p1, int p2, int p3) {
    }
}

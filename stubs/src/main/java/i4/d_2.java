// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.Subtitle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class d_2 {
    public int a(java.lang.Object p0) {
        return 0;
    }
    public long d(int p0) {
        return 0L;
    }
    public java.util.List e(java.lang.Object p0) {
        return null;
    }
    public java.util.List e(long p0) {
        return null;
    }
    public int i() {
        return 0;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f2;

public class h_2 {
    public h_2(java.io.ByteArrayInputStream p0) {
    }
    public h_2(java.lang.String p0) {
    }
    public java.lang.Object d(int p0, java.lang.String p1) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class d_2 {
    public java.lang.Object a(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object d(int p0) {
        return null;
    }
    public java.lang.Object e(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object e(long p0) {
        return null;
    }
    public java.lang.Object i() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class a_2 {
    public static java.lang.Object d(android.media.MediaFormat p0) {
        return null;
    }
    public static java.lang.Object j(android.media.MediaFormat p0, java.lang.String p1, float p2) {
        return null;
    }
    public java.lang.Object u(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class ConfigView {
    public java.lang.Object retrieve(java.lang.Object p0, android.util.Range p1) {
        return null;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Integer p1) {
        return null;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}

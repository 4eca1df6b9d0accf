// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b0;

public class e_2 {
    public static java.lang.Object F(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object L(java.lang.String p0) {
        return null;
    }
    public static java.lang.Object M() {
        return null;
    }
    public static java.lang.Object Q() {
        return null;
    }
    public static java.lang.Object k0(java.lang.Object p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object l0(java.lang.String p0, java.lang.String p1, b0.j1_2 p2) {
        return null;
    }
    public static java.lang.Object p(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object y(java.lang.Object p0, java.lang.String p1, java.util.concurrent.RejectedExecutionException p2) {
        return null;
    }
    public static java.lang.Object y(java.lang.String p0, java.lang.String p1, java.lang.Throwable p2) {
        return null;
    }
}

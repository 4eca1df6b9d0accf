// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class o_2 {
    public o_2(java.lang.String p0) {
    }
    public o_2(java.lang.Object p0) {
    }
    public static java.lang.Object a(java.lang.String p0) {
        return null;
    }
    public static java.lang.Object b(java.lang.Object p0) {
        return null;
    }
}

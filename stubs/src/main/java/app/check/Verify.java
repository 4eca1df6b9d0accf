// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.check;

public class Verify {
    public static java.lang.Object check(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}

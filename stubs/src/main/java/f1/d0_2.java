// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f1;

public class d0_2 {
    public static f1.c0_2 a(java.lang.String p0) {
        return null;
    }
}

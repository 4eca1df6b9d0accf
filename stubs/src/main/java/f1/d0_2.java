// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names f1.d0_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class d0_2 {
    public static f1.c0_2 a(java.lang.String p0) {
        return null;
    }
}

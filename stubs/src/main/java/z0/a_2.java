// androidx-part:generated
// Stand-in for CameraX config option holder (O key).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z0;

public class a_2 extends h0.c2_2 {
    public static java.lang.Object O;
}

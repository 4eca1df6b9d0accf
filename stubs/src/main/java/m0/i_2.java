// androidx-part:generated
// Stand-in for CameraX default future/holder (c).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package m0;

public class i_2 {
    public static v5.c_2 c;
}

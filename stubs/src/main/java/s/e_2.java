// androidx-part:generated
// Stand-in for camera stream-use-case defaults (a_4 = default config).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package s;

public class e_2 {
    public static h0.g_2 a_4;
}

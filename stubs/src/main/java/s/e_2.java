// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package s;

public class e_2 {
    public static h0.g_2 a_4;
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package m0;

public class i_2 {
    public static v5.c_2 c;
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h3;

public class n_2 {
    public static h3.h_2 e;
}

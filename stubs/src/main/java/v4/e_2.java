// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v4;

public class e_2 {
    public v4.g_2 c;
    public java.lang.Object d;
    public int f;
}

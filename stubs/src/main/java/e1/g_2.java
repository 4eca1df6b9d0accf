// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package e1;

public class g_2 {
    public java.util.Map a;
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package m;

public class j0_2 {
    public java.lang.Object h;
    public java.lang.Object i;
}

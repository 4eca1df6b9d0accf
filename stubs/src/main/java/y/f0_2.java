// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class f0_2 {
    public java.util.Map b;
    public java.util.List g;
}

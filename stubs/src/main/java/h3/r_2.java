// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h3;

public class r_2 {
    public int a;
    public float c;
}

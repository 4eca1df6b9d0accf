// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package m;

public class r0_2 {
    public u.r_2 a;
}

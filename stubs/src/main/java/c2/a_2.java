// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package c2;

public class a_2 {
    public a_2(java.lang.String p0, int p1) {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h0;

public class c2_2 {
    public java.lang.Object g(java.lang.Object p0) {
        return null;
    }
}

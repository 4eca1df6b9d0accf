// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y0;

public class n0_2 {
    public java.lang.Object w;
    public java.lang.Object R() {
        return null;
    }
    public java.lang.Object e() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d8;

public class e_2 {
    public java.util.List i;
    public java.lang.Object l;
    public java.lang.Object e() {
        return null;
    }
}

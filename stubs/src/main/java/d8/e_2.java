// androidx-part:generated
// Stand-in for media3 listener set/handler (i list).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d8;

public class e_2 {
    public java.util.List i = new java.util.ArrayList();
    public int l;
    public java.lang.Object e() {
        return null;
    }
}

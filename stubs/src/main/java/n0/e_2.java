// androidx-part:generated
// Stand-in for CameraX camera/config pair entry (a,b).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n0;

public class e_2 {
    public java.lang.Object a;
    public java.lang.Object b;
}

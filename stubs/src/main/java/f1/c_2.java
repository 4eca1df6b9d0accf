// androidx-part:generated
// Stand-in for androidx.camera.video.internal camera/encoder retry holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class c_2 {
    public java.lang.Object a;
    public java.lang.Object e;
    public java.lang.Object f;
    public java.lang.Object j;
}

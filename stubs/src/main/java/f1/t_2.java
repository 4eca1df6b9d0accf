// androidx-part:generated
// Stand-in for androidx.camera.video.internal audio callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class t_2 {
    public java.lang.Object a;
}

// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder EncoderCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class v_2 {
    public boolean j;
    public f1.x_2 l;
}

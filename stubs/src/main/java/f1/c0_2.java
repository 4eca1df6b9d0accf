// androidx-part:generated
// Stand-in for androidx.camera.video EncoderProfilesProvider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class c0_2 {
    public boolean i(int p0, int p1) {
        return false;
    }
}

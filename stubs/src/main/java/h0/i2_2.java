// androidx-part:generated
// Stand-in for camera2-pipe adapter attributes.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class i2_2 {
    public int h;
}

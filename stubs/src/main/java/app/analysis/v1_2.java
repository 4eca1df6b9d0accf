// androidx-part:generated
// Stand-in for androidx.camera.core.MeteringPoint.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class v1_2 {
    public float a;
    public float b;
    public float c;
}

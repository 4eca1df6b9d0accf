// androidx-part:generated
// Stand-in for CameraX processing output spec.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.processing;

public class OutSpec {
    public int targets;
}

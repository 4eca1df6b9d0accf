// androidx-part:generated
// Stand-in for CameraX surface-combination lazy factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package unnamed;

public class SpecFactory implements kotlin.jvm.functions.Function0 {
    public SpecFactory(int p0) {
    }
    public java.lang.Object invoke() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for androidx.camera.core.impl.UseCaseConfigFactory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class UseCaseConfigFactory {
}

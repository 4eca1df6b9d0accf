// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config (implementation options).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class ImplOptions {
}

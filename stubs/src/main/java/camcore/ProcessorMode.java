// androidx-part:generated
// Stand-in for androidx.camera.core.impl processing mode enum.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class ProcessorMode {
    public static java.lang.Object DEFAULT;
}

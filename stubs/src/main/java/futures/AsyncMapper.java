// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.futures.AsyncFunction.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package futures;

public class AsyncMapper {
    public java.lang.Object map(java.lang.Object p0) {
        return null;
    }
}

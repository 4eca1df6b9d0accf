// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.futures.Futures (addCallback).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package futures;

public class RecorderController {
}

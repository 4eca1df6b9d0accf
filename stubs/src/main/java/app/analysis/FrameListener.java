// androidx-part:generated
// Stand-in for ImageReaderProxy.OnImageAvailableListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class FrameListener {
}

// androidx-part:generated
// Stand-in for low confidence: queue drained on recorder thread.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package frames;

public class FrameQueue {
    public java.lang.Object drain() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for media3 renderer output sink (notifyEnd).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class RenderSink {
    public java.lang.Object notifyEnd() {
        return null;
    }
}

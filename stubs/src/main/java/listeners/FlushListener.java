// androidx-part:generated
// Stand-in for media3 flush listener interface (low confidence) implemented by lambda group.
// Only the members the code calls (implemented by app.bridge2.ChannelHandler).
package listeners;

public interface FlushListener {
    void onFlushed();
}

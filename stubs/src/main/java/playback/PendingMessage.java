// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.PlayerMessage.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class PendingMessage {
    public java.lang.Object messageType;
    public java.lang.Object payload;
    public java.lang.Object target;
    public java.lang.Object markDelivered(boolean p0) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.PlayerMessage.
// Only the members the code calls; deliver hands the message to its target.
package playback;

public class PendingMessage {
    public java.lang.Object messageType;
    public java.lang.Object payload;
    public Target target;
    public boolean delivered;
    public java.lang.Object markDelivered(boolean p0) {
        this.delivered = p0;
        return null;
    }

    /** PlayerMessage.Target: handles a message of a type with its payload. */
    public interface Target {
        void deliver(java.lang.Object messageType, java.lang.Object payload);
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package playback;

public class PendingMessage {
    public java.lang.Object messageType;
    public java.lang.Object payload;
    public java.lang.Object target;
    public java.lang.Object markDelivered(boolean p0) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class SessionTimeline {
    public java.lang.Object durationUs;
    public java.lang.Object isLive;
    public java.lang.Object isPlaceholder;
    public java.lang.Object isSeekable;
    public java.lang.Object notifyChanged() {
        return null;
    }
}

// Stand-in for video_player's queued error event (the message for a "VideoError").
package app.events;

public final class ErrorEvent {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}

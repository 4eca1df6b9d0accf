// Stand-in for video_player's queued success event: the event map sent to Dart.
package app.events;

import java.util.Map;

public final class ResultEvent {
    public final Map<String, Object> event;

    public ResultEvent(Map<String, Object> event) {
        this.event = event;
    }
}

// Stand-in for video_player's event sink (the app names it app.plugin.BooleanCallback): success
// events carry the queued event map, errors go out as stream errors.
package app.plugin;

import app.events.ResultEvent;
import io.flutter.plugin.common.EventChannel;

public final class BooleanCallback {
    public final EventChannel.EventSink sink;

    public BooleanCallback(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    public void success(ResultEvent event) {
        sink.success(event.event);
    }

    public void error(String code, String message, Object details) {
        sink.error(code, message, details);
    }
}

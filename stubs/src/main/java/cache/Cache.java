// Stand-in for one of the record plugin's event-stream handlers (the app names it cache.Cache): the
// recorder's state stream or its recorded-bytes stream. It keeps the Dart listener's sink while one is
// attached (for the bytes stream, in the app's handler, sink.stream); events sent without a listener are dropped.
package cache;

import app.capture.RecordLoop;
import io.flutter.plugin.common.EventChannel;

public final class Cache implements EventChannel.StreamHandler {
    public final RecordLoop.Sink sink = new RecordLoop.Sink();

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (sink.stream != null) {
            sink.stream.onListen(events);
        } else {
            sink.sink = events;
        }
    }

    @Override
    public void onCancel(Object arguments) {
        if (sink.stream != null) {
            sink.stream.onCancel();
        } else {
            sink.sink = null;
        }
    }
}

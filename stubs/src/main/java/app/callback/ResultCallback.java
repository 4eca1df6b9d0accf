// Stand-in for the record plugin's EventChannel sink wrapper (the app names it
// app.callback.ResultCallback): events and errors go to the Dart side's stream.
package app.callback;

import io.flutter.plugin.common.EventChannel;

public final class ResultCallback {
    public final EventChannel.EventSink sink;

    public ResultCallback(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    public void success(Object event) {
        sink.success(event);
    }

    public void error(String code, String message, Throwable cause) {
        sink.error(code, message, cause == null ? null : cause.toString());
    }
}

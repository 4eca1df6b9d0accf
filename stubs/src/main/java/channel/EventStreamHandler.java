// Adapter for the Flutter embedding's EventChannel.StreamHandler under the app's name (listen and
// cancel without arguments).
package channel;

import io.flutter.plugin.common.EventChannel;

public interface EventStreamHandler {
    void onListen(EventChannel.EventSink events);

    void onCancel();
}

// Adapter for the Flutter embedding's BasicMessageChannel under the app's name
// app.analysis.MessageChannel; app.analysis.BridgeState holds the channel role under its fuller name.
package app.analysis;

import io.flutter.plugin.common.BinaryMessenger;

public class MessageChannel extends BridgeState {
    public MessageChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int defaults) {
        super(messenger, name, codec, taskQueue, defaults);
    }
}

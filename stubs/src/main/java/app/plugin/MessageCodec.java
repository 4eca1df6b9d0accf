// Adapter for the Flutter embedding's MessageCodec under the app's name app.plugin.MessageCodec
// (decode = decodeMessage).
package app.plugin;

import java.nio.ByteBuffer;

public interface MessageCodec extends io.flutter.plugin.common.MessageCodec<Object> {
    default Object decode(ByteBuffer message) {
        return decodeMessage(message);
    }
}

// Adapter for the Flutter embedding's BinaryMessenger.BinaryMessageHandler under the app's name.
package channel;

import io.flutter.plugin.common.BinaryMessenger;
import java.io.IOException;
import java.nio.ByteBuffer;

public interface IncomingMessageHandler {
    void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) throws IOException;
}

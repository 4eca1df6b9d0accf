// Stand-in for the Flutter embedding's platform view message handler under the app's name: raw
// messages with a binary reply, and the playback position of a view that plays media.
package app.lookup;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public interface ViewController {
    void handleMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply);

    long getPosition();

    long getDuration();
}

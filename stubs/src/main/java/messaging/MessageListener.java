// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler under the name the code uses.
package messaging;

import io.flutter.plugin.common.BinaryMessenger;

public interface MessageListener extends BinaryMessenger.BinaryMessageHandler {
}

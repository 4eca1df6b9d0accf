// Stand-in for Flutter's BinaryMessenger.BinaryReply under the name the code uses.
package messaging;

import io.flutter.plugin.common.BinaryMessenger;

public interface ReplyCallback extends BinaryMessenger.BinaryReply {
}

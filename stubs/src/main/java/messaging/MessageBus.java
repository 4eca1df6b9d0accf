// Stand-in for Flutter's BinaryMessenger with its task-queue methods, under the names the code
// uses. The plain BinaryMessenger calls hand on to them.
package messaging;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import queue.TaskQueueHandle;

public interface MessageBus extends BinaryMessenger {
    void send(String channel, ByteBuffer message, ReplyCallback callback);

    void sendOneWay(String channel, ByteBuffer message);

    void setListener(String channel, MessageListener listener);

    void setQueuedListener(String channel, MessageListener listener, TaskQueueHandle queue);

    TaskQueueHandle createQueue(QueueOptions options);

    /**
     * Unlike Flutter's BinaryMessenger, where these three methods are abstract, here each defaults
     * to the renamed method, wrapping a non-null callback and passing null on.
     */
    @Override
    default void send(String channel, ByteBuffer message) {
        sendOneWay(channel, message);
    }

    @Override
    default void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
        send(channel, message, callback == null ? null : (ReplyCallback) callback::reply);
    }

    @Override
    default void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
        setListener(channel, handler == null ? null : (MessageListener) handler::onMessage);
    }
}

// Stand-in for Flutter's DartMessenger: keeps channel handlers and delivers messages sent to a
// channel to its handler (on its task queue when one was given). Without a Dart side, a message
// to a channel nobody handles is answered with null.
package engine;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import messaging.MessageListener;
import messaging.QueueOptions;
import messaging.ReplyCallback;
import queue.TaskQueueHandle;

public class MessageRouter {
    private static final class Entry {
        final MessageListener listener;
        final TaskQueueHandle queue;

        Entry(MessageListener listener, TaskQueueHandle queue) {
            this.listener = listener;
            this.queue = queue;
        }
    }

    private final ConcurrentHashMap<String, Entry> handlers = new ConcurrentHashMap<>();

    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        Entry entry = handlers.get(channel);
        if (entry == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        Runnable delivery = () -> entry.listener.onMessage(message, reply -> {
            if (callback != null) {
                callback.reply(reply);
            }
        });
        if (entry.queue != null) {
            entry.queue.dispatch(delivery);
        } else {
            delivery.run();
        }
    }

    public void setQueuedListener(String channel, MessageListener listener, TaskQueueHandle queue) {
        if (listener == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new Entry(listener, queue));
        }
    }

    public TaskQueueHandle createQueue(QueueOptions options) {
        ExecutorService executor = options == null || options.serial
                ? Executors.newSingleThreadExecutor()
                : Executors.newCachedThreadPool();
        return executor::execute;
    }
}

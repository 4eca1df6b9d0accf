// Stand-in for the Flutter embedding's DartExecutor, the engine's BinaryMessenger. There is no Dart
// VM here: a caller in the same process plays the Dart side. handleMessageFromDart delivers a message
// to the handler registered under its channel name and hands back the reply; messages the app sends
// toward Dart are recorded (and passed to a Dart-side handler when one is set for the channel).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    /** A message the app sent toward Dart. */
    public static final class SentMessage {
        public final String channel;
        public final ByteBuffer message;

        SentMessage(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final List<SentMessage> sent = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        ByteBuffer copy = null;
        if (message != null) {
            copy = ByteBuffer.allocateDirect(message.remaining());
            copy.put(message.duplicate());
            copy.rewind();
        }
        sent.add(new SentMessage(channel, copy));
        BinaryMessageHandler dart = dartHandlers.get(channel);
        if (dart != null) {
            dart.onMessage(copy == null ? null : copy.duplicate(), callback == null ? reply -> { } : callback);
        } else if (callback != null) {
            // No Dart listener on this channel: the reply is empty, as when Dart registered no handler.
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message as Dart would; returns false when no handler is registered for the channel. */
    public boolean handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return false;
        }
        if (message != null) {
            message.rewind();
        }
        handler.onMessage(message, reply);
        return true;
    }

    /** Sets the Dart-side listener for messages the app sends on a channel (null removes it). */
    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    public List<String> getRegisteredChannels() {
        List<String> names = new ArrayList<>(handlers.keySet());
        Collections.sort(names);
        return names;
    }

    public List<SentMessage> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}

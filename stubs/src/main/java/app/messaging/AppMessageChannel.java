// Stand-in for the Flutter embedding's BasicMessageChannel.setMessageHandler in the form the app's
// pigeon handlers take (app.messaging.MessageHandler, channel.ReplyHandler: a message and an
// app.keyboard.KeyboardPanel reply): each message goes through the app's own basic-message glue,
// app.channel.ChannelDispatcher.handleMessage, which decodes it and replies through a KeyboardPanel.
package app.messaging;

import app.analysis.BridgeState;
import app.channel.ChannelDispatcher;
import app.keyboard.KeyboardPanel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;

public final class AppMessageChannel {
    /** A message codec under the app's names for it: decode and encodeSuccess are its decodeMessage and encodeMessage. */
    static final class Codec implements app.plugin.MessageCodec, channel.ResultCodec {
        private final MessageCodec<Object> codec;

        Codec(MessageCodec<Object> codec) {
            this.codec = codec;
        }

        @Override
        public ByteBuffer encodeMessage(Object message) {
            return codec.encodeMessage(message);
        }

        @Override
        public Object decodeMessage(ByteBuffer message) {
            return codec.decodeMessage(message);
        }

        @Override
        public ByteBuffer encodeSuccess(Object result) {
            return codec.encodeMessage(result);
        }
    }

    private AppMessageChannel() {
    }

    /** Sets the handler of the channel name, or clears it when handler is null. */
    public static void setHandler(BinaryMessenger messenger, String name, MessageCodec<Object> codec,
                                  BiConsumer<Object, KeyboardPanel> handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        ChannelDispatcher dispatcher = new ChannelDispatcher(0, new BridgeState(messenger, name, new Codec(codec), null, 6),
                (app.plugin.BinaryMessageChannel) (message, reply) -> handler.accept(message, (KeyboardPanel) reply));
        messenger.setMessageHandler(name, dispatcher::handleMessage);
    }
}

// Stand-in for wakelock_plus's pigeon setUp (the app names it unnamed.ChannelBinder): binds the
// "toggle" call of the API to a handler on the messenger, or clears it when the handler is null.
// The message codec carries ToggleMessage as type 129 ([enabled]).
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChannelBinder {
    /** The channel prefix of one pigeon API. */
    public static final class Api {
        public final String prefix;

        public Api(String prefix) {
            this.prefix = prefix;
        }
    }

    static final class Codec extends StandardMessageCodec {
        static final Codec INSTANCE = new Codec();

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type == (byte) 129) {
                List<?> fields = (List<?>) readValue(buffer);
                return new MethodCall((Boolean) fields.get(0));
            }
            return super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof MethodCall) {
                stream.write(129);
                writeValue(stream, Arrays.asList(((MethodCall) value).enabled));
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    public static void bind(Api api, BinaryMessenger messenger, MethodHandler handler) {
        BasicMessageChannel<Object> toggle = new BasicMessageChannel<>(messenger, api.prefix + "toggle", Codec.INSTANCE);
        if (handler == null) {
            toggle.setMessageHandler(null);
            return;
        }
        toggle.setMessageHandler((message, reply) -> {
            List<Object> wrapped = new ArrayList<>();
            try {
                handler.setKeepScreenOn((MethodCall) ((List<?>) message).get(0));
                wrapped.add(null);
            } catch (Throwable e) {
                wrapped.add(e.getClass().getSimpleName());
                wrapped.add(e.toString());
                wrapped.add("Cause: " + e.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(e));
            }
            reply.reply(wrapped);
        });
    }
}

package testsupport;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Calls a pigeon host API as Dart does: the arguments as a list, the reply as [result] or [code, message, details]. */
public final class Pigeon extends StandardMessageCodec {
    /** An instance the other side knows by its identifier (pigeon's type 128). */
    public static final class Ref {
        public final long id;

        public Ref(long id) {
            this.id = id;
        }
    }

    /** A pigeon data class (type 129 and up) with its fields. */
    public static final class Data {
        public final int type;
        public final List<?> fields;

        public Data(int type, Object... fields) {
            this.type = type;
            this.fields = Arrays.asList(fields);
        }
    }

    /** A pigeon enum value (type 129 and up): its index. */
    public static final class Enum {
        public final int type;
        public final int index;

        public Enum(int type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    private static final Pigeon CODEC = new Pigeon();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof Ref) {
            stream.write(128);
            writeValue(stream, ((Ref) value).id);
        } else if (value instanceof Data) {
            stream.write(((Data) value).type);
            writeValue(stream, ((Data) value).fields);
        } else if (value instanceof Enum) {
            stream.write(((Enum) value).type);
            writeValue(stream, ((Enum) value).index);
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if ((type & 0xff) == 128) {
            return new Ref(((Number) readValue(buffer)).longValue());
        }
        if ((type & 0xff) > 128) {
            Object value = readValue(buffer);
            return value instanceof List ? new Data(type & 0xff, ((List<?>) value).toArray()) : new Enum(type & 0xff, ((Number) value).intValue());
        }
        return super.readValueOfType(type, buffer);
    }

    /** The wrapped reply of a call on channel (a one-element list on success). */
    public static List<?> call(DartExecutor dart, String channel, Object... arguments) {
        AtomicReference<List<?>> reply = send(dart, channel, arguments);
        if (!Host.settle(15000, () -> reply.get() != null)) {
            throw new AssertionError(channel + ": no reply");
        }
        return reply.get();
    }

    /** Sends a call without waiting; the wrapped reply lands in the reference once it comes. */
    public static AtomicReference<List<?>> send(DartExecutor dart, String channel, Object... arguments) {
        AtomicReference<List<?>> reply = new AtomicReference<>();
        if (!dart.handleMessageFromDart(channel, CODEC.encodeMessage(Arrays.asList(arguments)), answer -> {
            answer.rewind();
            reply.set((List<?>) CODEC.decodeMessage(answer));
        })) {
            throw new AssertionError("no handler on " + channel);
        }
        return reply;
    }
}

// Stand-in for the Flutter embedding's MethodChannel.IncomingMethodCallHandler result (the app names
// it platform.MethodResult): encodes the handler's answer with the channel's codec (the standard
// method codec unless given) and replies.
package platform;

import channel.ResultCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public final class MethodResult implements MethodChannel.Result {
    public final int kind;
    public final Object owner;
    public final BinaryMessenger.BinaryReply reply;
    private final MethodCodec codec;

    public MethodResult(int kind, Object owner, BinaryMessenger.BinaryReply reply) {
        this(kind, owner, reply, io.flutter.plugin.common.StandardMethodCodec.INSTANCE);
    }

    public MethodResult(int kind, Object owner, BinaryMessenger.BinaryReply reply, MethodCodec codec) {
        this.kind = kind;
        this.owner = owner;
        this.reply = reply;
        this.codec = codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(((ResultCodec) codec).encodeSuccess(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}

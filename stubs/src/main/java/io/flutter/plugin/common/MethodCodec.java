// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCodec; it also serves the app's
// names channel.CallCodec and channel.ResultCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec extends channel.CallCodec, channel.ResultCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails,
            String errorStacktrace);

    Object decodeEnvelope(ByteBuffer envelope);

    @Override
    default MethodCall decodeCall(ByteBuffer call) {
        return decodeMethodCall(call);
    }

    /**
     * Flutter's MethodCodec has no such member; errors sent through this default always carry the
     * code "error" and null details.
     */
    @Override
    default ByteBuffer encodeError(String message, String stacktrace) {
        return encodeErrorEnvelopeWithStacktrace("error", message, null, stacktrace);
    }

    @Override
    default ByteBuffer encodeSuccess(Object result) {
        return encodeSuccessEnvelope(result);
    }
}

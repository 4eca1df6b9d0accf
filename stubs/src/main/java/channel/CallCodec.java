// Adapter for the Flutter embedding's MethodCodec decoding side under the app's name
// (decodeCall = decodeMethodCall, encodeError = an "error" envelope with a stack trace);
// io.flutter.plugin.common.MethodCodec extends it.
package channel;

import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;

public interface CallCodec {
    MethodCall decodeCall(ByteBuffer call);

    ByteBuffer encodeError(String message, String stacktrace);
}

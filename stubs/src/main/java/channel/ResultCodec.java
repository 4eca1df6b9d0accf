// Adapter for the Flutter embedding's MethodCodec encoding side under the app's name
// (encodeSuccess = encodeSuccessEnvelope); io.flutter.plugin.common.MethodCodec extends it.
package channel;

import java.nio.ByteBuffer;

public interface ResultCodec {
    ByteBuffer encodeSuccess(Object result);
}

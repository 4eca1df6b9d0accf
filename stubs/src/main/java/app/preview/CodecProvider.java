// Stand-in for camera_android_camerax's registrar as a codec provider (the app names it
// app.preview.CodecProvider); app.camera.CameraApiCodecs implements it.
package app.preview;

import io.flutter.plugin.common.MessageCodec;

public interface CodecProvider {
    MessageCodec<Object> getCodec();
}

// Stand-in for the camera_android_camerax plugin's pigeon message codec (the app names it codec.PigeonCodec): the
// standard message codec that the plugin's channels use when no API registrar supplies one.
package codec;

import io.flutter.plugin.common.StandardMessageCodec;

public final class PigeonCodec extends StandardMessageCodec {
    public final int kind;

    public PigeonCodec(int kind) {
        this.kind = kind;
    }
}

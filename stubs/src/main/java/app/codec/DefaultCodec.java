// Stand-in for the camera_android_camerax plugin's pigeon message codec (the app names it app.codec.DefaultCodec): the
// standard message codec that the plugin's channels use when no API registrar supplies one.
package app.codec;

import io.flutter.plugin.common.StandardMessageCodec;

public final class DefaultCodec extends StandardMessageCodec {
    public final int kind;

    public DefaultCodec(int kind) {
        this.kind = kind;
    }
}

// Stand-in for the camera_android_camerax plugin's pigeon message codec (the app names it unnamed.StandardCodec): the
// standard message codec that the plugin's channels use when no API registrar supplies one.
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

public final class StandardCodec extends StandardMessageCodec {
    public final int kind;

    public StandardCodec(int kind) {
        this.kind = kind;
    }
}

// Stand-in for the camera_android_camerax plugin's pigeon message codec (the app names it unnamed.HandoffParser): the
// standard message codec that the plugin's channels use when no API registrar supplies one.
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

public final class HandoffParser extends StandardMessageCodec {
    public final int kind;

    public HandoffParser(int kind) {
        this.kind = kind;
    }
}

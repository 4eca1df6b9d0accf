// Stand-in for the pigeon message codec of the camera and webview plugins (the app names it
// unnamed.DefaultCodec): the standard message codec their channels use when no registrar supplies one.
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

public final class DefaultCodec extends StandardMessageCodec {
    public final int kind;

    public DefaultCodec(int kind) {
        this.kind = kind;
    }
}

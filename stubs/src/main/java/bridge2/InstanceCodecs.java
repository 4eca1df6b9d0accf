// Stand-in for the codec holder of webview_flutter_android's PigeonInternalInstanceManager API (the app
// names it bridge2.InstanceCodecs): the instance manager's channels carry plain standard-codec values.
package bridge2;

import io.flutter.plugin.common.StandardMessageCodec;

public final class InstanceCodecs {
    public static final core.LazyValue codec = new core.LazyValue(() -> new StandardMessageCodec());

    private InstanceCodecs() {
    }
}

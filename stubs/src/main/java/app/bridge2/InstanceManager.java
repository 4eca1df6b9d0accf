// Stand-in for webview_flutter_android's PigeonInternalInstanceManagerApi on the native side (the app
// names it app.bridge2.InstanceManager): the messenger on which removed instances are reported to the
// Dart side, and the codec of that channel.
package app.bridge2;

import io.flutter.plugin.common.BinaryMessenger;

public final class InstanceManager {
    public static final core.LazyValue codecHolder = bridge2.InstanceCodecs.codec;
    public final BinaryMessenger messenger;

    public InstanceManager(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}

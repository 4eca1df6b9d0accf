// Stand-in for the Flutter embedding's PlatformViewRegistry entry: the factory's argument codec and
// the factory that creates views.
package app.views;

import android.content.Context;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public final class ViewFactoryEntry {
    public final app.plugin.MessageCodec factory;
    public final PlatformViewFactory viewFactory;

    public ViewFactoryEntry(app.plugin.MessageCodec factory, PlatformViewFactory viewFactory) {
        this.factory = factory;
        this.viewFactory = viewFactory;
    }

    public PlatformView create(Context context, Object arguments) {
        return viewFactory.create(context, 0, arguments);
    }
}

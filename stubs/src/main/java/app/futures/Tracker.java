// Stand-in for audioplayers' event stream handler role (the app names it app.futures.Tracker): the
// sink that player events go to while Dart listens, cleared on cancel.
package app.futures;

import io.flutter.plugin.common.EventChannel;

public interface Tracker {
    void setListener(EventChannel.EventSink sink);

    void onCancel();

    /** CameraX's future callback failure (Futures.addCallback), beside Responder.onSuccess. */
    void onException(Throwable exception);
}

// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (PigeonInternalInstanceManager.removeStrongReference) (the app names it app.events.EventCall): an app.bridge2.PigeonReply
// for this message.
package app.events;

public final class EventCall extends app.bridge2.PigeonReply {
    public EventCall(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (PigeonInternalInstanceManager.removeStrongReference)");
    }
}

// Stand-in for webview_flutter_android's PigeonInternalInstanceManager host API (the app names it
// pigeon.Defaults): the Dart side removes its strong references or clears the whole manager.
package pigeon;

import app.support.ReferenceTracker;

public class Defaults {
    public final ReferenceTracker instanceManager;

    public Defaults(ReferenceTracker instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void removeStrongReference(long identifier) {
        instanceManager.remove(identifier);
    }

    public void clear() {
        instanceManager.clear();
    }
}

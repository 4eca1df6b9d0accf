// Stand-in for webview_flutter_android's PigeonProxyApiRegistrar as the app names it here
// (task.ApiRegistrar); the fields are those of app.tasks.ApiRegistrar.
package task;

import app.support.ReferenceTracker;
import io.flutter.plugin.common.BinaryMessenger;

public class ApiRegistrar extends app.tasks.ApiRegistrar {
    public ApiRegistrar(BinaryMessenger messenger, ReferenceTracker instanceManager, android.content.Context context) {
        super(messenger, instanceManager, context);
    }
}

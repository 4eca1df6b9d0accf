// Stand-in for a webview_flutter_android pigeon proxy API as the app names it here
// (app.bridge2.KeyBinding: registrar), used by app.bridge2.ChannelHandler's host calls.
package app.bridge2;

public class KeyBinding {
    public final app.tasks.ApiRegistrar registrar;

    public KeyBinding(app.tasks.ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}

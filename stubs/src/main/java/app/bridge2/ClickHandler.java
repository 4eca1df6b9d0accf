// Stand-in for a webview_flutter_android native instance that the Dart side creates through a
// pigeon_defaultConstructor call of app.bridge2.ChannelHandler (the app names it
// app.bridge2.ClickHandler); it keeps the proxy API that made it.
package app.bridge2;

public class ClickHandler {
    public final KeyBinding api;

    public ClickHandler(KeyBinding api) {
        this.api = api;
    }
}

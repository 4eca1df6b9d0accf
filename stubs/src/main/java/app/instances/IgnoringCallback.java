// Stand-in for the pigeon runtime's "ignore the result" lambda of webview_flutter_android (the app
// names it app.instances.IgnoringCallback): a callback for replies whose outcome only matters when it is an error,
// which is logged.
package app.instances;

public final class IgnoringCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;

    public IgnoringCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object outcome) {
        if (outcome instanceof Throwable) {
            android.util.Log.w("PigeonProxyApi", "Dart side reported an error", (Throwable) outcome);
        }
        return kotlin.Unit.INSTANCE;
    }
}

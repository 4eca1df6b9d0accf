// Stand-in for the plugins' MethodResultWrapper (the app names it app.channel.MethodResult): a
// MethodChannel.Result that answers on the main thread through the result it wraps in delegate.
package app.channel;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.MethodChannel;

public final class MethodResult implements MethodChannel.Result {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Object delegate;

    public MethodResult(Object delegate) {
        this.delegate = delegate;
    }

    /** Hands the value to the wrapped result on the calling thread. */
    public void deliver(Object value) {
        if (delegate instanceof MethodResult) {
            ((MethodResult) delegate).deliver(value);
        } else {
            ((MethodChannel.Result) delegate).success(value);
        }
    }

    /** Answers the wrapped result as not implemented, on the calling thread. */
    public void resolve() {
        ((MethodChannel.Result) delegate).notImplemented();
    }

    @Override
    public void success(Object result) {
        MAIN.post(new app.bridge3.DispatchRunnable(0, this, result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        MAIN.post(() -> ((MethodChannel.Result) delegate).error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        MAIN.post(new app.state.DispatchTask(26, this));
    }
}

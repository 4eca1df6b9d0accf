package app.uitasks;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a method call with an int value; posted to the UI thread.
 */
public final class IntResultTask implements Runnable {
    public final Object result;
    public final int value;
    public final int kind;

    public IntResultTask(Object result, int value, int kind) {
        this.result = result;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) result).success(value);
    }
}

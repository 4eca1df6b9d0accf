package app.logging;

import android.util.Log;

// Every message is written at verbose level; the priority argument is not used.
public final class LogcatLogger implements PriorityLogger {
    /**
     * Public and unset by default; assign it before logging, or every call passes a null tag.
     */
    public String tag;

    @Override
    public final void log(String message) {
       Log.v(this.tag, message);
    }

    @Override
    public final void log(String message, Throwable throwable) {
       Log.v(this.tag, message, throwable);
    }

    @Override
    public final void log(int priority, String message) {
       // The priority is dropped here as well, so these messages appear at verbose level too.
       Log.v(this.tag, message);
    }

    @Override
    public final void log(int priority, String message, Throwable throwable) {
       Log.v(this.tag, message, throwable);
    }
}

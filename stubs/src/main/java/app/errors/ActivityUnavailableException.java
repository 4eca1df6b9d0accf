// Stand-in for wakelock_plus's NoActivityException: a call that needs the activity came while none
// was attached.
package app.errors;

public final class ActivityUnavailableException extends Exception {
    public ActivityUnavailableException() {
        super("wakelock requires a foreground activity");
    }
}

/*
 * Keeps a resumed-minus-paused count across the application's activities and mirrors whether it is
 * positive into the static DiagnosticLogs.foreground flag. Only the resume and pause callbacks
 * act; the rest are empty.
 */
package app.bridge3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Tracks whether any Activity is resumed, by count.
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public int activityCount;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        // Clamped at zero, so a pause with no counted resume cannot push the count negative. For
        // example, resume A (1), resume B (2), pause A (1) leaves foreground true.
        activityCount = Math.max(0, activityCount - 1);
        DiagnosticLogs.foreground = activityCount > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityCount++;
        DiagnosticLogs.foreground = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityStarted(Activity activity) {}

    @Override public void onActivityStopped(Activity activity) {}
}

// Stand-in for wakelock_plus's Wakelock holder: the activity the plugin is attached to, or null.
package app.activity;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;
}

package scroll;

import app.core.SettingsActivity;

/**
 * Puts a rebuilt settings screen back at the scroll position it had before the rebuild. kind names
 * the screen that posted it (7 keyboard settings, 8 public phrases).
 */
public final class ScrollRestoreTask implements Runnable {
    public final SettingsActivity activity;
    public final int scrollY;
    public final int kind;

    public ScrollRestoreTask(SettingsActivity activity, int scrollY, int kind) {
        this.activity = activity;
        this.scrollY = scrollY;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isActive()) {
            activity.getScroll().scrollTo(0, scrollY);
        }
    }
}

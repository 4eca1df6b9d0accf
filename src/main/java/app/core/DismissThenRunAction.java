/*
 * Closes the given dialog through the settings activity, then calls b() on the stored action and
 * returns wa.k_2.a. The switch sends every classId down the same path, so dismissal always comes
 * before the action runs, and the action's own return value is dropped.
 */
package app.core;

import android.app.Dialog;

public final class DismissThenRunAction extends kb.j_2 implements jb.a_2 {
    public final int classId;
    public final SettingsActivity activity;
    public final Dialog dialog;
    public final Object action;

    public DismissThenRunAction(SettingsActivity settingsActivity, Dialog dialog, jb.a_2 action, int i) {
        super(0);
        this.classId = i;
        this.activity = settingsActivity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final Object b() {
        switch (this.classId) {
            case 0:
                this.activity.dismissDialog(this.dialog);
                ((jb.a_2) this.action).b();
                return wa.k_2.a;
            default:
                this.activity.dismissDialog(this.dialog);
                ((jb.a_2) this.action).b();
                return wa.k_2.a;
        }
    }
}

/*
 * Dismisses a dialog through the settings activity and then calls the callback held in a sheet
 * item's run field, returning wa.k_2.a. Every classId value runs these same two steps in this
 * order, and run must be a jb.a_2 or the cast throws.
 */
package app.core;

import android.app.Dialog;

public final class DismissItemAction extends kb.j_2 implements jb.a_2 {
    public final int classId;
    public final SettingsActivity activity;
    public final Dialog dialog;
    public final SheetItem item;

    public DismissItemAction(SettingsActivity settingsActivity, Dialog dialog, SheetItem sheetItem, int i) {
        super(0);
        this.classId = i;
        this.activity = settingsActivity;
        this.dialog = dialog;
        this.item = sheetItem;
    }

    @Override
    public final Object b() {
        switch (this.classId) {
            case 0:
                this.activity.dismissDialog(this.dialog);
                ((jb.a_2) this.item.run).b();
                return wa.k_2.a;
            default:
                this.activity.dismissDialog(this.dialog);
                ((jb.a_2) this.item.run).b();
                return wa.k_2.a;
        }
    }
}

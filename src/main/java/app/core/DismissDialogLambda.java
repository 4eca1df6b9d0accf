/*
 * Callback object that, when invoked, asks its captured settings activity to dismiss its captured
 * dialog and returns the Kotlin Unit value, so it fits wherever a no-argument function is
 * expected.
 */
package app.core;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 关闭设置页面对话框的回调。
 */
public final class DismissDialogLambda extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Chosen by the creator and used to pick a branch of invoke; every branch, including default,
     * runs the same dismissal, so any value behaves the same.
     */
    public final int kind;
    public final Dialog dialog;
    public final SettingsActivity owner;

    public DismissDialogLambda(SettingsActivity settingsActivity, Dialog dialog, int n) {
        super(0);
        this.kind = n;
        this.owner = settingsActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SettingsActivity settingsActivity = this.owner;
                Dialog dialog = this.dialog;
                settingsActivity.dismissDialog(dialog);
                return Unit.INSTANCE;
            }
            case 1: {
                SettingsActivity settingsActivity = this.owner;
                Dialog dialog = this.dialog;
                settingsActivity.dismissDialog(dialog);
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsActivity settingsActivity = this.owner;
                Dialog dialog = this.dialog;
                settingsActivity.dismissDialog(dialog);
                return Unit.INSTANCE;
            }
            default: {
                SettingsActivity settingsActivity = this.owner;
                Dialog dialog = this.dialog;
                settingsActivity.dismissDialog(dialog);
                return Unit.INSTANCE;
            }
        }
    }
}

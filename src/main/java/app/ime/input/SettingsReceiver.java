/*
 * Broadcast receiver with two kinds tied to the service. Kind 0 reacts only to the
 * package-prefixed octopus.SETTINGS_CHANGED action, setting composingActive and scheduling an
 * update. Any other kind refreshes account and extensions on every broadcast it receives, whatever
 * the action.
 */
package app.ime.input;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.octopus.ime.service.OctopusInputMethodService;

public final class SettingsReceiver extends BroadcastReceiver {
    public final int kind;
    public final OctopusInputMethodService service;

    public SettingsReceiver(OctopusInputMethodService octopusInputMethodService, int kind) {
        this.kind = kind;
        this.service = octopusInputMethodService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // These getClass() calls are null checks on the context and intent.
                context.getClass();
                intent.getClass();
                OctopusInputMethodService octopusInputMethodService = this.service;
                int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                // The expected action is built from the receiving context's package name: for
                // package pkg.name the action must be pkg.name.octopus.SETTINGS_CHANGED. Any other
                // action is ignored.
                if (kb.i_2.a(intent.getAction(), context.getPackageName() + ".octopus.SETTINGS_CHANGED")) {
                    octopusInputMethodService.composingActive = true;
                    octopusInputMethodService.scheduleUpdate();
                    break;
                }
                break;
            default:
                context.getClass();
                intent.getClass();
                OctopusInputMethodService octopusInputMethodService2 = this.service;
                int i2 = OctopusInputMethodService.INITIAL_MODE_FLAG;
                octopusInputMethodService2.refreshAccountAndExtensions();
                break;
        }
    }
}

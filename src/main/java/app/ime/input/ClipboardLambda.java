/*
 * One-argument callback with two kinds. Kind 0 schedules the given action on the service's main
 * handler one second later and returns a DelayedAction holding the service and the posted
 * runnable. Any other kind puts the given ClipData on the system clipboard.
 */
package app.ime.input;

import android.content.ClipData;
import android.content.ClipboardManager;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.task.DelayedAction;

public final class ClipboardLambda extends kb.j_2 implements jb.l_2 {
    public final int kind;
    public final OctopusInputMethodService service;

    public ClipboardLambda(OctopusInputMethodService octopusInputMethodService, int kind) {
        super(1);
        this.kind = kind;
        this.service = octopusInputMethodService;
    }

    @Override // jb.l_2
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                jb.a_2 action = (jb.a_2) obj;
                // getClass() works as a null check here, throwing NullPointerException before
                // anything is posted.
                action.getClass();
                DelayedInvoker delayedInvoker = new DelayedInvoker(action, 0);
                OctopusInputMethodService octopusInputMethodService = this.service;
                // 1000L is the delay in milliseconds.
                octopusInputMethodService.mainHandler.postDelayed(delayedInvoker, 1000L);
                return new DelayedAction(26, octopusInputMethodService, delayedInvoker);
            default:
                ClipData clipData = (ClipData) obj;
                clipData.getClass();
                Object systemService = this.service.getSystemService("clipboard");
                // The service is looked up by its "clipboard" name and null-checked before the
                // cast.
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(clipData);
                return wa.k_2.a;
        }
    }
}

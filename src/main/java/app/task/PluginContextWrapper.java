/*
 * Wraps a themed context so that intents aimed at the app's own package carry an event scope, and
 * forwards UI action outcomes to the customer.
 */
package app.task;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import app.octopus.ActionListener;
import app.octopus.ActionOutcome;
import app.octopus.UiAction;
import kb.Intrinsics;

public final class PluginContextWrapper extends ContextWrapper implements ActionListener {
    public final CustomerData customer;
    public final LookupDispatcher dispatcher;

    public PluginContextWrapper(CustomerData customer, LookupDispatcher dispatcher, ContextThemeWrapper baseContext) {
        super(baseContext);
        this.customer = customer;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onIntent(Intent intent) {
        // The scope bundle is added only when settings are enabled, the dispatcher is not
        // retrying, the target package is this app's, and both the bound epoch and the scene are
        // non-null; otherwise the intent is left unchanged.
        if (this.customer.settings.isEnabled()) {
            if (!this.dispatcher.retrying) {
                ComponentName component = intent.getComponent();
                String packageName = null;
                if (component != null) {
                    packageName = component.getPackageName();
                }
                // An intent without an explicit component gives a null package name here, so it
                // does not match the app's package and gets no scope.
                if (Intrinsics.areEqual(packageName, this.dispatcher.context.getPackageName())) {
                    String boundEpoch = this.customer.dispatcher.imeBinding.session.epoch;
                    if (boundEpoch != null) {
                        String scene = this.customer.getScene();
                        if (scene != null) {
                            Bundle scopeBundle = new Bundle();
                            scopeBundle.putString("expectedEpoch", boundEpoch);
                            scopeBundle.putString("scene", scene);
                            intent.putExtra("dev.octopus.ime.PLUGIN_EVENT_SCOPE", scopeBundle);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAction(UiAction action, ActionOutcome outcome) {
        this.customer.notifyAction(action, outcome);
    }
}

/*
 * Supplies a no-argument callback bound to one controller and session, with kind picking the
 * result. Kind 0 restarts the lookup on a scope change, kind 1 reports as a Boolean whether the
 * session is still bound to an active scope, and any other kind builds a PluginContextWrapper.
 */
package app.task;

import app.ime.input.CustomerLookup;
import app.ime.input.ImeScope;
import dev.octopus.ime.service.OctopusInputMethodService;

public final class ServiceLambda extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int kind;
    public final CustomerData session;
    public final LookupDispatcher controller;

    public ServiceLambda(LookupDispatcher controller, CustomerData session, int i) {
        super(0);
        this.kind = i;
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                LookupDispatcher.restartOnScopeChange(this.session, this.controller);
                return wa.k_2.a;
            case 1:
                boolean isBoundToScope = false;
                // The scope check runs only while the controller is not cancelled and this session
                // is still its current one; otherwise the result is false.
                if (!this.controller.cancelled && this.controller.currentSession == this.session) {
                    CustomerLookup binding = this.controller.imeBinding;
                    OctopusInputMethodService service = binding.service;
                    ImeScope scope = binding.session;
                    int i = OctopusInputMethodService.sessionCounter;
                    if (service.isScopeActive(scope)) {
                        isBoundToScope = true;
                    }
                }
                return Boolean.valueOf(isBoundToScope);
            default:
                return new PluginContextWrapper(this.session, this.controller, this.controller.context);
        }
    }
}

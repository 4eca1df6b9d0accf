/*
 * Zero-argument callback for a pending rebind described by a ConfigurationResume. Kind 0 begins
 * editing with it. Any other kind handles a readiness timeout: it records the reason in the
 * service's debug info, marks the task's permit as timed out and asks the service to rebind input.
 * Both paths return wa.k_2.a.
 */
package app.ime.input;

import dev.octopus.ime.service.OctopusInputMethodService;

public final class RebindTask extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final OctopusInputMethodService service;
    public final ConfigurationResume task;

    public RebindTask(OctopusInputMethodService octopusInputMethodService, ConfigurationResume placeholderPaneHost, int kind) {
        super(0);
        this.kind = kind;
        this.service = octopusInputMethodService;
        this.task = placeholderPaneHost;
    }

    @Override // jb.a_2
    public final Object b() {
        wa.k_2 unit;
        if (this.kind == 0) {
            OctopusInputMethodService octopusInputMethodService = this.service;
            int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
            octopusInputMethodService.beginEdit(this.task);
            unit = wa.k_2.a;
        } else {
            try {
                this.service.debugInfo.put("rebindFailure", "readiness-timeout");
            } catch (org.json.JSONException e) {
                // The checked JSONException is rethrown unchanged through sneakyThrow instead of
                // being wrapped or declared.
                throw sneakyThrow(e);
            }
            // timedOut is set before rebindInput, so the rebind already sees the permit as timed
            // out.
            this.task.permit.timedOut = true;
            this.service.rebindInput(this.task);
            unit = wa.k_2.a;
        }
        return unit;
    }

    // Rethrows the checked JSONException of JSONObject.put without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Calls refreshUi on the service for type 0 and scheduleInputUpdate for every other type. A type
 * such as 1 or -1 therefore takes the second branch.
 */
package app.ime.input;

import dev.octopus.ime.service.OctopusInputMethodService;

/** Runnable that invokes one of two service actions, chosen by type. */
public final class ServiceActionRunnable implements Runnable {

    public final int type;
    public final OctopusInputMethodService service;

    public ServiceActionRunnable(
            OctopusInputMethodService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void run() {
        int type = this.type;
        OctopusInputMethodService service = this.service;
        switch (type) {
            case 0: {
                int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                service.refreshUi();
                break;
            }
            default: {
                int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                service.scheduleInputUpdate();
                break;
            }
        }
    }
}

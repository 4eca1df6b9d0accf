/*
 * Returns a different result per type. Type 0 returns a Boolean from the service's validity check
 * for this scope. Type 1 returns Unit after handling an expired login. Any other type returns a
 * Boolean telling whether this scope may be shown.
 */
package app.ime.input;

import app.keyboard.CandidateBar;
import app.octopus.CloseReason;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Checks or invalidates a pending service scope, chosen by type. */
public final class ValidityCheckSupplier extends kb.j_2 implements Function0, app.functions.Callback0 {

    public final int type;
    public final OctopusInputMethodService service;
    public final ImeScope session;

    public ValidityCheckSupplier(OctopusInputMethodService service, ImeScope session, int type) {
        super(0);
        this.type = type;
        this.service = service;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        boolean z = true;
        ImeScope session = this.session;
        OctopusInputMethodService service = this.service;
        switch (type) {
            case 0:
                int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                return service.isSessionValid(session);
            case 1:
                ImeScope pending = service.pendingRequest;
                // The session is closed only while this scope is still the pending one, but the
                // bar's reading text is set to the login message in either case.
                if (pending == session) {
                    service.closeSession(true, CloseReason.SCOPE_CHANGED);
                }
                CandidateBar bar = service.candidateView;
                if (bar != null) {
                    bar.setReadingText("登录已失效，请在 App 中重新登录");
                }
                return Unit.INSTANCE;
            default:
                ImeScope pending2 = service.pendingRequest;
                boolean dispatched = false;
                // True only when this scope is still pending and the service finds it displayable;
                // otherwise false.
                if (pending2 == session && service.isDisplayable(session)) {
                    dispatched = z;
                }
                return dispatched;
        }
    }
}

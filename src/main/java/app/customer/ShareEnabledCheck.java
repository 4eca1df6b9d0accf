package app.customer;

import kotlin.jvm.functions.Function0;

/**
 * Gate of the statement share button: the panel must still show the render it was built for, the
 * statement must have been ready then, and no share may have started since.
 */
public final class ShareEnabledCheck extends kb.j_2 implements Function0, app.functions.Callback0 {
    public final PanelValidityTask validity;
    public final boolean enabled;
    public final CommerceView view;

    public ShareEnabledCheck(PanelValidityTask validity, boolean enabled, CommerceView view) {
        super(0);
        this.validity = validity;
        this.enabled = enabled;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.enabled && this.view.activeRequest == null
                && ((Boolean) this.validity.invoke()).booleanValue());
    }
}

package app.phrases;

import android.view.View;

/** Lets a panel button act only while the render that built it is current (kinds 0 and 1). */
public final class PressGuard extends kb.j_2 implements jb.a_2 {
    public final PhrasesPanel panel;
    public final Object token;
    public final kb.p_2 buttonRef;
    public final int kind;

    public PressGuard(PhrasesPanel panel, Object token, kb.p_2 buttonRef, int kind) {
        super(0);
        this.panel = panel;
        this.token = token;
        this.buttonRef = buttonRef;
        this.kind = kind;
    }

    @Override
    public Object b() {
        View button = (View) buttonRef.b;
        return button != null && panel.isActionAllowed(token, button);
    }
}

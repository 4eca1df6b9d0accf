package app.task;

import android.widget.PopupWindow;

import app.keyboard.ExitReason;
import app.keyboard.KeyHintController;
import app.keyboard.MenuCurrentCheck;
import app.keyboard.SearchQueryHandler;

/**
 * The click of one key of a long-press popup (LongPressPopup, kind 5). It acts once, and only
 * while the popup is still the hint controller's current one and showing: the popup is closed,
 * and if the menu still belongs to the current input the key's option goes to the query handler.
 */
public final class KeyPressedState extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final KeyHintController owner;
    public final PopupWindow popup;
    public final kb.l_2 handled;
    public final MenuCurrentCheck validityCheck;
    public final SearchQueryHandler queryHandler;
    public final String option;

    public KeyPressedState(KeyHintController owner, PopupWindow popup, kb.l_2 handled, MenuCurrentCheck validityCheck,
            SearchQueryHandler queryHandler, String option, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.popup = popup;
        this.handled = handled;
        this.validityCheck = validityCheck;
        this.queryHandler = queryHandler;
        this.option = option;
    }

    @Override
    public final Object b() {
        if (this.owner.popupWindow != this.popup || !this.popup.isShowing() || this.handled.a) {
            return wa.k_2.a;
        }
        // Set before the popup closes, so a second key of the same popup does nothing.
        this.handled.a = true;
        this.owner.dismissHint(ExitReason.EXPLICIT);
        if ((Boolean) this.validityCheck.b()) {
            this.queryHandler.a(this.option);
        }
        return wa.k_2.a;
    }
}

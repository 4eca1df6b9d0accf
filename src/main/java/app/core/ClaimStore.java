/*
 * Treats either the IME done action or a hardware Enter key-down as the signal to submit the
 * symbol field, through SymbolEditorDialog.submitInput.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/** The keyboard's done key in the symbol input panel: adds the typed symbol like the add button. */
public final class ClaimStore implements TextView.OnEditorActionListener {
    public final kb.p_2 panelRef;
    public final SymbolEditorDialog editor;
    public final EditText field;

    public ClaimStore(kb.p_2 panelRef, SymbolEditorDialog editor, EditText field) {
        this.panelRef = panelRef;
        this.editor = editor;
        this.field = field;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event is null for soft-keyboard actions, hence the null check. Requiring ACTION_DOWN
        // means the key-up of the same press fails this test and does not submit again.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        SymbolEditorDialog.submitInput(panelRef, editor, field);
        // Returning true consumes the action, so the field does not also run its default done
        // handling.
        return true;
    }
}

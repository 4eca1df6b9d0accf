package app.core;

import android.view.View;
import android.widget.Button;

import app.keyboard.CandidatePanel2;

/**
 * Long press on a candidate of the expanded candidate panel: while the button can be used, the
 * candidate at position is selected with the hold flag set (a plain click selects it without), so
 * the keyboard opens its candidate actions. The long press is always consumed. kind is the
 * caller's (2).
 */
public final class CandidateLongClickListener implements View.OnLongClickListener {
    public final CandidatePanel2 panel;
    public final Button button;
    public final int position;
    public final int kind;

    public CandidateLongClickListener(CandidatePanel2 panel, Button button, int position, int kind) {
        this.panel = panel;
        this.button = button;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (panel.canInteract(button)) {
            panel.selectAction.invoke(position, Boolean.TRUE);
        }
        return true;
    }
}

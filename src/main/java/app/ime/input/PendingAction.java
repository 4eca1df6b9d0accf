package app.ime.input;

import app.keyboard.ActionType;

/**
 * A toolbar action that waits until the keyboard is idle (no composition, no popup): an
 * extension to open (label, extra) or a panel of the given type.
 */
public final class PendingAction {
    public final ActionType actionType;
    public final String label;
    public final String extra;

    public PendingAction(ActionType actionType, String label, String extra) {
        this.actionType = actionType;
        this.label = label;
        this.extra = extra;
    }
}

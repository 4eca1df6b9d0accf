package app.action;

/**
 * The account a keyboard authorization step will complete (kind 10): the attempt it belongs to
 * (primary) and the fields handed to the keyboard with it (secondary).
 */
public final class Action {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public Action(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}

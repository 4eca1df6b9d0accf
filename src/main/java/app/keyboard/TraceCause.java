package app.keyboard;

/** Why the key preview trace last changed (debug builds only). */
public enum TraceCause {
    NONE,
    LABEL,
    ATTACHMENT,
    PERMISSION
}

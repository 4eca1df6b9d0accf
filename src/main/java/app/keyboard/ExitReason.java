/*
 * Lists eleven exit reasons, with NONE first; it has no fields or methods.
 */
package app.keyboard;

public enum ExitReason {
    NONE,
    EXPLICIT,
    UP,
    CANCEL,
    FRAME,
    UI,
    TARGET,
    DETACH,
    SENSITIVE,
    REPLACE,
    PLATFORM
}

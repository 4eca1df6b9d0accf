/*
 * Reasons passed to PanelController.onClose when a panel is closed.
 */
package app.octopus;

public enum CloseReason {
    EDITOR_CHANGED,
    SCOPE_CHANGED,
    CLOSED,
    FAILURE,
    DISABLED
}

package app.keyboard;

/**
 * Toolbar actions. ActionDispatcher switches on ordinal(): 0 opens an extension, 1 the overflow
 * ("更多"), 2 the emoji panel, 3 the clipboard, 4 the layout chooser, 5 closes the panel and 6
 * hides the keyboard.
 */
public enum ActionType {
    EXTENSION,
    MORE,
    EMOJI,
    CLIPBOARD,
    KEYBOARD,
    SETTINGS,
    HIDE
}

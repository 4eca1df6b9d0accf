package app.keyboard;

/**
 * Toolbar actions. ActionDispatcher switches on ordinal(): 0 opens an extension, 1 the overflow
 * ("更多"), 2 the emoji panel, 3 the clipboard, 4 the layout chooser (SETTINGS, the logo button),
 * 5 closes the panel (KEYBOARD, also the open extension's own button) and 6 hides the keyboard.
 */
public enum ActionType {
    EXTENSION,
    MORE,
    EMOJI,
    CLIPBOARD,
    SETTINGS,
    KEYBOARD,
    HIDE
}

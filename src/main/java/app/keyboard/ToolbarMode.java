package app.keyboard;

/** How the extension toolbar shows its trailing entries: icons, text, none, or the layout menu. */
public enum ToolbarMode {
    ICON,
    TEXT,
    NONE,
    LAYOUT_MENU
}

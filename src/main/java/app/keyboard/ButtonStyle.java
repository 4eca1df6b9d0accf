package app.keyboard;

/** Button looks; UiFactory switches on ordinal(): 0 filled, 1 outlined, 2 link, 3 plain text. */
public enum ButtonStyle {
    PRIMARY,
    OUTLINE,
    LINK,
    PLAIN
}

package app.keyboard;

/** What a press-preview popup shows: a key label, or a wider text hint. */
public enum HintKind {
    KEY,
    TEXT
}

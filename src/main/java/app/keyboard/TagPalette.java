package app.keyboard;

/** Colours of the tag chips in the customer insight panel. */
public final class TagPalette {
    public final int borderColor;
    public final int fillColor;
    public final int textColor;

    public TagPalette(ThemeColors theme) {
        this.borderColor = theme.outline;
        this.fillColor = theme.surface;
        this.textColor = theme.onSurface;
    }
}

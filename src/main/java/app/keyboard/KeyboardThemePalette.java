package app.keyboard;

/** Colours of the keyboard preview drawable: key surface and the frame/label colour on it. */
public final class KeyboardThemePalette {
    public final boolean dark;
    public final int surface;
    public final int onSurface;

    public KeyboardThemePalette(boolean dark) {
        ThemeColors colors = new ThemeColors(dark);
        this.dark = dark;
        this.surface = colors.surface;
        this.onSurface = colors.onSurface;
    }
}

package app.keyboard;

/** Tint of placeholder artwork and chevrons in the lookup panels. */
public final class PlaceholderColors {
    public final ThemeColors colors;

    public PlaceholderColors(boolean dark) {
        this.colors = new ThemeColors(dark);
    }

    public final int getPrimary() {
        return colors.muted;
    }
}

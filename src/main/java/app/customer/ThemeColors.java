package app.customer;

import app.keyboard.UiFactory;

/**
 * The colours the commerce panel draws with, taken from the keyboard's styler for the current
 * theme, and the density (pixels per dp).
 */
public final class ThemeColors {
    public final int accent;
    public final int accentSecondary;
    public final int chip;
    public final int alert;
    public final int density;

    public ThemeColors(UiFactory styler) {
        this.accent = styler.accentColor;
        this.accentSecondary = styler.highlightColor;
        this.chip = styler.surfaceColor;
        this.alert = styler.dangerColor;
        this.density = styler.dpToPx(1);
    }
}

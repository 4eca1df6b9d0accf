package app.customer;

import app.keyboard.UiFactory;

/**
 * The colours the commerce panel draws with, taken from the keyboard's styler for the current
 * theme, and the density (pixels per dp).
 */
public final class ThemeColors {
    public final int accent;
    public final int accentSecondary;
    public final int density;

    public ThemeColors(UiFactory styler) {
        this.accent = styler.primaryColor;
        this.accentSecondary = styler.borderColor;
        this.density = styler.dpToPx(1);
    }
}

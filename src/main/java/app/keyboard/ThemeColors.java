/*
 * Resolves every colour once, in the constructor. Each field takes its light or dark ARGB value
 * through pick, depending on the dark flag, so an instance never changes after it is built.
 */
package app.keyboard;

/**
 * 浅色/深色两套调色板，按 dark 取对应色值。
 */
public final class ThemeColors {

    public final int primary;

    public final int primaryVariant;

    public final int secondary;

    public final int secondaryVariant;

    public final int selected;

    public final int background;

    public final int surface;

    public final int error;

    public final int onPrimary;

    public final int onSecondary;

    public final int onBackground;

    public final int onSurface;

    public final int onError;

    public final int outline;

    public final int divider;

    public final int hover;

    public final int selectedText;

    public final int warning;

    public final int info;

    public final int success;

    public final int none;

    public final int highlight;

    public final int muted;

    public final int badge;

    public final int link;

    public final int fallback;

    public final boolean dark;

    public ThemeColors(final boolean dark) {
        // dark must be assigned before any pick call, because pick reads it; if this line moved
        // lower, earlier fields would always get the light value.
        this.dark = dark;
        primary = pick(0xFF222222, 0xFFFFFFFF);
        primaryVariant = pick(0xFF666666, 0xFFCCCCCC);
        secondary = pick(0xFF999999, 0xFFB8B8B8);
        secondaryVariant = pick(0xFFBBBBBB, 0xFFBBBBBB);
        selected = pick(0xFF444444, 0xFFDDDDDD);
        background = pick(0xFFFFFFFF, 0xFF444444);
        surface = pick(0xFFFFFFFF, 0xFF3A3A3A);
        error = pick(0xFFF7F7F7, 0xFF484848);
        onPrimary = pick(0xFFFFFFFF, 0xFF555555);
        onSecondary = pick(0xFFF7F7F7, 0xFF1A1A1A);
        onBackground = pick(0xFFE0E2E8, 0xFF202020);
        onSurface = pick(0xFFDDDDDD, 0xFF666666);
        onError = pick(0xFFEEEEEE, 0xFF444444);
        outline = pick(0xFFF7F7F7, 0xFF666666);
        divider = pick(0xFFFF5500, 0xFFFF834D);
        hover = pick(0xFFFFF5F0, 0xFF4D4948);
        // Shares divider's value in both modes, for example 0xFFFF5500 when light.
        selectedText = divider;
        warning = pick(0xFFFF3B30, 0xFFFF5B52);
        info = pick(0xFF34AE6C, 0xFF50D18B);
        success = pick(0xFF007AFF, 0xFF90B9FF);
        // Not routed through pick, so it is the same in light and dark themes.
        none = 0xFFFFFFFF;
        highlight = pick(0xFFFFF2EB, 0xFF3D261C);
        muted = pick(0xFFFFCCB3, 0xFF88513A);
        badge = pick(0xFFFFF2EB, 0xFF503227);
        link = pick(0xFFFF5500, 0xFFFF9E5C);
        // Equal to selectedText and therefore to divider; all three always hold the same colour.
        fallback = selectedText;
    }

    public final int getSelected() {
        return selected;
    }

    /**
     * Takes long so that literals such as 0xFFFFFFFF can be passed for either argument. Casting
     * back to int keeps the low 32 bits, so the ARGB value comes back unchanged.
     */
    public final int pick(final long light, final long darkHex) {
        return (int) (dark ? darkHex : light);
    }
}

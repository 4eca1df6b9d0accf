/*
 * Computes a fixed set of ARGB colours once, in the constructor, from a dark flag and three style
 * flags. Each colour is a light and dark hex pair resolved by resolveColor against isDark. Several
 * later fields are aliases that copy earlier values, so the same palette serves code that uses
 * different names. isDark is set before any colour is resolved.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

public final class ThemePalette {
    /**
     * isDark and dark always hold the same value.
     */
    public final boolean isDark;
    public final int background;
    public final int surface;
    public final int inputBackground;
    public final int accent;
    public final int primaryText;
    public final int onAccent;
    public final int secondaryText;
    public final int tertiaryText;
    public final int disabledText;
    public final int hoverOverlay;
    public final int separator;
    public final int border;
    public final int chipBackground;
    public final int linkText;
    public final int warningBackground;
    public final int warningText;
    public final int errorBackground;
    public final int errorText;
    public final int fieldFill;
    public final int textSecondary;
    public final int searchHint;
    public final int error;
    public final int divider;
    public final int fillColor;
    public final int strokeColor;
    public final int textPrimary;
    public final int textTertiary;
    public final int pressed;
    public final int selectedFill;
    public final int checkOutline;
    public final boolean dark;
    public final int highlight;
    public final int card;

    public ThemePalette(Context context, Boolean darkOverride, boolean audit34Excellent, boolean eyeCareWarm,
                        boolean packDefault, int defaultsMask) {
        // Each set bit in defaultsMask replaces the matching argument with its default value.
        if ((defaultsMask & 2) != 0) {
            darkOverride = null;
        }
        // A mask of 0x14 resets audit34Excellent and packDefault but keeps darkOverride and
        // eyeCareWarm.
        if ((defaultsMask & 4) != 0) {
            audit34Excellent = false;
        }
        if ((defaultsMask & 8) != 0) {
            eyeCareWarm = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            packDefault = false;
        }
        boolean audit34Excellent1 = audit34Excellent;
        boolean eyeCareWarm1 = eyeCareWarm;
        boolean packDefault1 = packDefault;
        // A null override follows the system night-mode flag. isDark must be assigned before the
        // first resolveColor call below, which reads it.
        isDark = darkOverride != null ? darkOverride
            : (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        // True when any one of the three style flags is set; that case uses its own background,
        // surface and text pairs.
        boolean darkChoiceAware = audit34Excellent1 || eyeCareWarm1 || packDefault1;
        background = darkChoiceAware
                ? resolveColor("#FAFAFA", "#0E0E10")
                : audit34Excellent1 && isDark
                        ? Color.BLACK
                        : resolveColor("#F6F4F1", "#17181B");
        surface = darkChoiceAware
                ? resolveColor("#FFFFFF", "#1A1920")
                : audit34Excellent1 && isDark
                        ? Color.rgb(28, 28, 30)
                        : resolveColor("#FFFFFF", "#24262A");
        // Input background depends only on audit34Excellent, not on the other two flags.
        inputBackground = audit34Excellent1 ? resolveColor("#FFFFFF", "#1A1920")
            : resolveColor("#F1F3F5", "#2E3035");
        // audit34Excellent or packDefault selects the first accent pair; eyeCareWarm alone or no
        // flag selects the second.
        accent = audit34Excellent1 || packDefault1 ? resolveColor("#FF2442", "#FF2E4D")
            : resolveColor("#D97757", "#E89578");
        onAccent = audit34Excellent1 || packDefault1 ? Color.WHITE : resolveColor("#FFFFFF", "#21130F");
        primaryText = darkChoiceAware
                ? resolveColor("#333333", "#FFFFFF")
                : !audit34Excellent1 ? resolveColor("#111417", "#F4F5F6")
                : resolveColor("#000000", "#FFFFFF");
        secondaryText = darkChoiceAware ? resolveColor("#63666F", "#AEB1B9")
            : audit34Excellent1 ? resolveColor("#8A8A8E", "#8E8E93")
            : resolveColor("#5C6169", "#A5AAB2");
        // Without a style flag, tertiary text reuses secondaryText; disabled text reuses it unless
        // audit34Excellent is set.
        tertiaryText = darkChoiceAware ? resolveColor("#9A9DA6", "#8C8F98") : secondaryText;
        disabledText = audit34Excellent1 ? resolveColor("#999999", "#67666D") : secondaryText;
        hoverOverlay = darkChoiceAware ? resolveColor("#E6E6E6", "#2B2A2F")
            : resolveColor("#17111417", "#17FFFFFF");
        // The separator pair is the same whatever the style flags.
        separator = resolveColor("#29111417", "#2EFFFFFF");
        border = darkChoiceAware ? resolveColor("#0F17181C", "#1FFFFFFF")
            : resolveColor("#1F707682", "#17FFFFFF");
        chipBackground = darkChoiceAware ? resolveColor("#FCE8EB", "#211115")
            : audit34Excellent1 ? resolveColor("#F7DBDC", "#1F0609")
            : resolveColor("#F8E9E2", "#39261F");
        linkText = resolveColor("#A84F34", "#F1B29B");
        warningBackground = resolveColor("#FFF2DC", "#3A2C12");
        warningText = resolveColor("#7A4600", "#FFC766");
        errorBackground = resolveColor("#FDE8E7", "#3D1A18");
        errorText = resolveColor("#B42318", "#FF8A80");
        fieldFill = resolveColor("#E6E8EC", "#2E3035");
        // The phrase manager reads these colours under its own names.
        textSecondary = secondaryText;
        searchHint = tertiaryText;
        error = errorText;
        divider = separator;
        fillColor = inputBackground;
        strokeColor = border;
        textPrimary = primaryText;
        textTertiary = tertiaryText;
        pressed = hoverOverlay;
        selectedFill = chipBackground;
        checkOutline = border;
        dark = isDark;
        highlight = hoverOverlay;
        card = surface;
    }

    /**
     * Picks the dark or light string by isDark and parses it, so a dark palette given ("#FFFFFF",
     * "#24262A") returns the second. An unparseable string throws IllegalArgumentException from
     * Color.parseColor.
     */
    public final int resolveColor(String light, String dark) {
        return isDark ? Color.parseColor(dark) : Color.parseColor(light);
    }
}

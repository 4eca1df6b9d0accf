package app.keyboard.settings;

import app.bridge.PluginUtils;

import app.camera2.Utils;

import app.state.Logger2;

import app.text.StringFormat;

public final class KeyboardSettings {
    public final String theme;
    public final String layout;
    public final int keyHeightDp;
    public final boolean sound;
    public final boolean haptics;
    public final long revision;

    public KeyboardSettings(String str, String str2, int i, boolean z, boolean z2, long j) {
        this.theme = str;
        this.layout = str2;
        this.keyHeightDp = i;
        this.sound = z;
        this.haptics = z2;
        this.revision = j;
    }

    /**
     * Defaults are theme system, layout qwerty, 47 dp keys, sound and haptics off, and revision 0.
     * These pass validate.
     */
    public KeyboardSettings() {
        this("system", "qwerty", 47, false, false, 0L);
    }

    /**
     * Each set bit in i2 keeps the current field instead of the argument: 1 theme, 2 layout, 4
     * keyHeightDp, 8 sound, 16 haptics, 32 revision. For example, i2 = 62 keeps everything except
     * theme.
     */
    public static KeyboardSettings withChanges(KeyboardSettings keyboardSettings, String str, String str2, int i, boolean z, boolean z2, long j, int i2) {
        if ((i2 & 1) != 0) {
            str = keyboardSettings.theme;
        }
        String str3 = str;
        if ((i2 & 2) != 0) {
            str2 = keyboardSettings.layout;
        }
        String str4 = str2;
        if ((i2 & 4) != 0) {
            i = keyboardSettings.keyHeightDp;
        }
        int i3 = i;
        if ((i2 & 8) != 0) {
            z = keyboardSettings.sound;
        }
        boolean z3 = z;
        if ((i2 & 16) != 0) {
            z2 = keyboardSettings.haptics;
        }
        boolean z4 = z2;
        if ((i2 & 32) != 0) {
            j = keyboardSettings.revision;
        }
        long j9 = j;
        keyboardSettings.getClass();
        str3.getClass();
        str4.getClass();
        return new KeyboardSettings(str3, str4, i3, z3, z4, j9);
    }

    /**
     * Only logs the first broken rule and never throws. Theme must be system, light or dark, and
     * layout qwerty or nine.
     */
    public final void validate() {
        if (!xa.i_2.Y(new String[]{"system", "light", "dark"}).contains(this.theme)) {
            Logger2.error("INVALID_CONFIG: theme");
        } else if (!xa.i_2.Y(new String[]{"qwerty", "nine"}).contains(this.layout)) {
            Logger2.error("UNSUPPORTED: layout");
        } else {
            int i = this.keyHeightDp;
            // Allowed heights are 44 through 56 dp inclusive, so 56 passes and 57 fails.
            if (44 > i || i >= 57) {
                Logger2.error("INVALID_CONFIG: keyHeightDp");
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardSettings)) {
            return false;
        }
        KeyboardSettings keyboardSettings = (KeyboardSettings) obj;
        if (!kb.i_2.a(this.theme, keyboardSettings.theme)) {
            return false;
        }
        if (!kb.i_2.a(this.layout, keyboardSettings.layout)) {
            return false;
        }
        if (this.keyHeightDp != keyboardSettings.keyHeightDp) {
            return false;
        }
        if (this.sound != keyboardSettings.sound) {
            return false;
        }
        if (this.haptics != keyboardSettings.haptics) {
            return false;
        }
        // Revision takes part in equality, so otherwise identical settings saved at different
        // revisions differ.
        return this.revision == keyboardSettings.revision;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.revision) + StringFormat.combineBoolean(StringFormat.combineBoolean(StringFormat.combineInt(this.keyHeightDp, PluginUtils.hashCombineWithString(this.theme.hashCode() * 31, 31, this.layout), 31), 31, this.sound), 31, this.haptics);
    }

    @Override
    public final String toString() {
        return Utils.builderOfFive("KeyboardSettings(theme=", this.theme, ", layout=", this.layout, ", keyHeightDp=").append(this.keyHeightDp)
                .append(", sound=").append(this.sound).append(", haptics=").append(this.haptics).append(", revision=")
                .append(this.revision).append(")").toString();
    }
}

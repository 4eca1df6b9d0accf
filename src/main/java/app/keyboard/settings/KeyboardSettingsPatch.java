/*
 * Immutable value holding optional overrides for five keyboard settings, with value equality,
 * hashing and a readable toString. A null field carries no value. The mask constructor lets a
 * caller turn chosen arguments into null by bit instead of passing nulls.
 */
package app.keyboard.settings;

import kb.i_2;

public final class KeyboardSettingsPatch {
    public final String theme;
    public final String layout;
    public final Integer keyHeightDp;
    public final Boolean sound;
    public final Boolean haptics;

    // Each set bit of defaultsMask replaces the matching argument with null.
    public KeyboardSettingsPatch(String theme, String layout, Integer keyHeightDp, Boolean sound, Boolean haptics, int defaultsMask) {
        // Bits: 1 theme, 2 layout, 4 keyHeightDp, 8 sound, 16 haptics; for example, mask 5 sets
        // theme and keyHeightDp to null and keeps layout, sound and haptics, while mask 0 keeps
        // all five.
        this((defaultsMask & 1) != 0 ? null : theme, (defaultsMask & 2) != 0 ? null : layout, (defaultsMask & 4) != 0 ? null : keyHeightDp, (defaultsMask & 8) != 0 ? null : sound, (defaultsMask & 16) != 0 ? null : haptics);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardSettingsPatch)) {
            return false;
        }
        KeyboardSettingsPatch patch = (KeyboardSettingsPatch) other;
        if (!i_2.a(this.theme, patch.theme)) {
            return false;
        }
        if (!i_2.a(this.layout, patch.layout)) {
            return false;
        }
        if (!i_2.a(this.keyHeightDp, patch.keyHeightDp)) {
            return false;
        }
        if (!i_2.a(this.sound, patch.sound)) {
            return false;
        }
        if (!i_2.a(this.haptics, patch.haptics)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold with null counted as 0; for example, a patch with only theme "a"
        // set hashes to 97 times 31 to the fourth power, 89581537, and an all-null patch hashes to
        // 0.
        int result = (this.theme == null ? 0 : this.theme.hashCode()) * 31;
        int result2 = (((result + (this.layout == null ? 0 : this.layout.hashCode())) * 31) + (this.keyHeightDp == null ? 0 : this.keyHeightDp.hashCode())) * 31;
        int result3 = ((result2 + (this.sound == null ? 0 : this.sound.hashCode())) * 31) + (this.haptics == null ? 0 : this.haptics.hashCode());
        return result3;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("KeyboardSettingsPatch(theme=");
        sb2.append(this.theme);
        sb2.append(", layout=");
        sb2.append(this.layout);
        sb2.append(", keyHeightDp=");
        sb2.append(this.keyHeightDp);
        sb2.append(", sound=");
        sb2.append(this.sound);
        sb2.append(", haptics=");
        sb2.append(this.haptics);
        sb2.append(")");
        return sb2.toString();
    }

    public KeyboardSettingsPatch(String theme, String layout, Integer keyHeightDp, Boolean sound, Boolean haptics) {
        this.theme = theme;
        this.layout = layout;
        this.keyHeightDp = keyHeightDp;
        this.sound = sound;
        this.haptics = haptics;
    }
}

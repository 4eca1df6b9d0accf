package app.keyboard.settings;

import java.util.List;

import app.text.StringFormat;

public final class InputPreferences {
    public final KeyboardSettings appearance;
    public final PinyinScheme qwertyScheme;
    public final boolean english;
    public final boolean keyPreviewEnabled;
    public final List nineKeySymbols;

    /**
     * Appearance and scheme are null-checked here. The symbol list is not, though equals, hashCode
     * and toString call methods on it.
     */
    public InputPreferences(KeyboardSettings keyboardSettings, PinyinScheme pinyinScheme, boolean z, boolean z2, List list) {
        keyboardSettings.getClass();
        pinyinScheme.getClass();
        this.appearance = keyboardSettings;
        this.qwertyScheme = pinyinScheme;
        this.english = z;
        this.keyPreviewEnabled = z2;
        this.nineKeySymbols = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputPreferences)) {
            return false;
        }
        InputPreferences inputPreferences = (InputPreferences) obj;
        if (!kb.i_2.a(this.appearance, inputPreferences.appearance)) {
            return false;
        }
        if (this.qwertyScheme != inputPreferences.qwertyScheme) {
            return false;
        }
        if (this.english != inputPreferences.english) {
            return false;
        }
        if (this.keyPreviewEnabled != inputPreferences.keyPreviewEnabled) {
            return false;
        }
        // The symbol list is compared element by element, so the same symbols in a different order
        // make the preferences unequal.
        return this.nineKeySymbols.equals(inputPreferences.nineKeySymbols);
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, keeping equal preferences in the
        // same hash bucket.
        return this.nineKeySymbols.hashCode() + StringFormat.combineBoolean(StringFormat.combineBoolean((this.qwertyScheme.hashCode() + (this.appearance.hashCode() * 31)) * 31, 31, this.english), 31, this.keyPreviewEnabled);
    }

    @Override
    public final String toString() {
        return "InputPreferences(appearance=" + this.appearance + ", qwertyScheme=" + this.qwertyScheme + ", english=" + this.english + ", keyPreviewEnabled=" + this.keyPreviewEnabled + ", nineKeySymbols=" + this.nineKeySymbols + ")";
    }
}

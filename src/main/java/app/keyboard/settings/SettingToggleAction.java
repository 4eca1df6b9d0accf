/*
 * Writes one boolean setting to the store, chosen by mode: mode 0 sets the English input flag, and
 * any other mode sets key preview. A change raises the keyboard revision by one and copies it to
 * the extension settings before saving. An unchanged value is not saved. Revision overflow logs a
 * warning and returns null.
 */
package app.keyboard.settings;

import app.state.Logger2;
import jb.a_2;
import kb.j_2;
import wa.d_2;

public final class SettingToggleAction extends j_2 implements a_2 {
    public final int mode;
    public final SettingsStore store;
    public final boolean value;

    /**
     * Any mode other than 0 selects key preview, so an unexpected mode value still runs that
     * branch.
     */
    public SettingToggleAction(SettingsStore store, boolean value, int mode) {
        super(0);
        this.mode = mode;
        this.store = store;
        this.value = value;
    }

    @Override
    public final Object b() {
        InputPreferences inputPreferences;
        switch (this.mode) {
            case 0:
                d_2 settings = this.store.loadSettings();
                KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
                ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
                PinyinScheme currentScheme = this.store.getMsimeQwertyScheme();
                boolean currentEnglish = this.store.isMsimeEnglish();
                // No save happens when the flag already matches; the returned preferences still
                // use the current scheme and fresh preview and symbol reads.
                if (currentEnglish == this.value) {
                    inputPreferences = new InputPreferences(keyboardSettings, currentScheme, currentEnglish, this.store.isKeyPreviewEnabled(), this.store.getNineKeySymbols());
                } else {
                    long revision = keyboardSettings.revision;
                    if (revision >= Long.MAX_VALUE) {
                        Logger2.warn("CONFIG_REVISION_OVERFLOW");
                        inputPreferences = null;
                    } else {
                        // Example: revision 9 is saved as 10 on both settings; the scheme passes
                        // through unchanged and only the English flag changes.
                        KeyboardSettings keyboardSettingsWithChanges = KeyboardSettings.withChanges(keyboardSettings, null, null, 0, false, false, revision + 1, 31);
                        SettingsStore.saveSettings(this.store, keyboardSettingsWithChanges, ExtensionSettings.withChanges(extensionSettings, null, null, keyboardSettingsWithChanges.revision, null, 11), null, currentScheme, this.value, false, null, null, 228);
                        inputPreferences = new InputPreferences(keyboardSettingsWithChanges, currentScheme, this.value, this.store.isKeyPreviewEnabled(), this.store.getNineKeySymbols());
                    }
                }
                return inputPreferences;
            default:
                d_2 previewSettings = this.store.loadSettings();
                KeyboardSettings previewKeyboard = (KeyboardSettings) previewSettings.a;
                ExtensionSettings previewExtension = (ExtensionSettings) previewSettings.b;
                // Only a differing value is written, but the requested value is returned as a
                // Boolean either way, so a caller sees no difference between a write and a no-op
                // except null on overflow.
                if (this.store.isKeyPreviewEnabled() != this.value) {
                    long previewRevision = previewKeyboard.revision;
                    if (previewRevision >= Long.MAX_VALUE) {
                        Logger2.warn("CONFIG_REVISION_OVERFLOW");
                        return null;
                    }
                    long nextRevision = previewRevision + 1;
                    SettingsStore.saveSettings(this.store, KeyboardSettings.withChanges(previewKeyboard, null, null, 0, false, false, nextRevision, 31), ExtensionSettings.withChanges(previewExtension, null, null, nextRevision, null, 11), null, null, false, this.value, null, null, 220);
                }
                return Boolean.valueOf(this.value);
        }
    }
}

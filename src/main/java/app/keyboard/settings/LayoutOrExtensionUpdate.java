/*
 * Performs one of two settings writes against the store, selected by the constructor that built
 * the object. Mode 0 records an extension id in the revocation map of the extension settings under
 * a new revision and returns that revision once a reload confirms the save. Mode 1 switches the
 * input layout by name, derives the stored layout, pinyin scheme and English flag, and returns the
 * resulting InputPreferences. In both modes a rejected input or a revision that can't grow is
 * logged and gives null.
 */
package app.keyboard.settings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import app.camera2.Utils;
import app.state.Logger2;
import jb.a_2;
import kb.i_2;
import kb.j_2;
import wa.d_2;

public final class LayoutOrExtensionUpdate extends j_2 implements a_2 {
    /**
     * 0 means extension revocation and 1 means layout switch; only the constructors set it, and
     * their argument order alone tells them apart.
     */
    public final int mode;
    public final String value;
    public final SettingsStore store;

    /**
     * The (value, store) order selects mode 1 and the (store, value) constructor below selects
     * mode 0, so swapping the arguments changes the behaviour.
     */
    public LayoutOrExtensionUpdate(String value, SettingsStore store) {
        super(0);
        this.mode = 1;
        this.value = value;
        this.store = store;
    }

    @Override
    public final Object b() {
        InputPreferences inputPreferences;
        switch (this.mode) {
            case 0:
                d_2 settings = this.store.loadSettings();
                KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
                ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
                // Mode 0 counts from the extension revision, not the keyboard revision, and then
                // copies the new value onto the keyboard settings.
                long revision = extensionSettings.revision;
                Map<String, Long> map = extensionSettings.revocations;
                extensionSettings.validate();
                String extensionId = this.value;

                // Ids must be at most 128 chars and made of at least two dot-separated segments,
                // each starting with a lowercase letter followed by lowercase letters, digits or
                // underscores; "com.example_1" passes, while "abc" and "Com.x" fail.
                if (extensionId.length() <= 128 && Utils.matches("[a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+", extensionId)) {
                    if (revision >= Long.MAX_VALUE) {
                        Logger2.warn("CONFIG_REVISION_OVERFLOW");
                    } else if (map.containsKey(extensionId) || map.size() < 256) {
                        long nextRevision = revision + 1;
                        Long nextRevisionValue = Long.valueOf(nextRevision);
                        Map<String, Long> revocations;
                        // An empty map becomes an immutable single-entry map; otherwise a
                        // LinkedHashMap copy keeps the existing order, and recording an id again
                        // overwrites its revision without moving it.
                        if (map.isEmpty()) {
                            revocations = Collections.singletonMap(extensionId, nextRevisionValue);
                        } else {
                            Map<String, Long> mapLinkedHashMap = new LinkedHashMap<>(map);
                            mapLinkedHashMap.put(extensionId, nextRevisionValue);
                            revocations = mapLinkedHashMap;
                        }
                        ExtensionSettings extensionSettingsWithChanges = ExtensionSettings.withChanges(extensionSettings, null, null, nextRevision, revocations, 3);
                        extensionSettingsWithChanges.validate();
                        KeyboardSettings keyboardSettingsWithChanges = KeyboardSettings.withChanges(keyboardSettings, null, null, 0, false, false, extensionSettingsWithChanges.revision, 31);
                        SettingsStore.saveSettings(this.store, keyboardSettingsWithChanges, extensionSettingsWithChanges, null, null, false, false, null, null, 252);
                        // The reload must match what was written; if it doesn't, the revision is
                        // not reported and the method returns null after the warning.
                        if (this.store.loadSettings().equals(new d_2(keyboardSettingsWithChanges, extensionSettingsWithChanges))) {
                            return Long.valueOf(extensionSettingsWithChanges.revision);
                        }
                        Logger2.warn("CONFIG_SAVE_UNCONFIRMED");
                    } else {
                        Logger2.warn("EXTENSION_REVOCATION_LIMIT");
                    }
                } else {
                    Logger2.error("INVALID_CONFIG: extension id");
                }
                return null;
            default:
                // Only these four exact names are accepted; any other value, including one that
                // differs only in case, is logged and gives null.
                Set supportedLayouts = xa.i_2.Y(new String[]{"qwerty", "nine", "shuangpin", "english"});
                String requested = this.value;
                if (supportedLayouts.contains(requested)) {
                    d_2 currentSettings = this.store.loadSettings();
                    KeyboardSettings currentKeyboard = (KeyboardSettings) currentSettings.a;
                    ExtensionSettings currentExtension = (ExtensionSettings) currentSettings.b;
                    PinyinScheme currentScheme = this.store.getMsimeQwertyScheme();
                    boolean currentEnglish = this.store.isMsimeEnglish();
                    // "nine" targets "nine", "english" keeps the current layout, and both "qwerty"
                    // and "shuangpin" target "qwerty".
                    String targetLayout = i_2.a(requested, "nine") ? "nine" : i_2.a(requested, "english") ? currentKeyboard.layout : "qwerty";
                    PinyinScheme pinyinScheme;
                    // shuangpin forces XIAOHE and qwerty forces QUANPIN, while nine and english
                    // keep the current scheme.
                    if (i_2.a(requested, "shuangpin")) {
                        pinyinScheme = PinyinScheme.XIAOHE;
                    } else {
                        if (i_2.a(requested, "qwerty")) {
                            pinyinScheme = PinyinScheme.QUANPIN;
                        } else {
                            pinyinScheme = currentScheme;
                        }
                    }
                    boolean english = i_2.a(requested, "english");
                    // Nothing is saved when i_2.a accepts the layouts and the scheme and English
                    // flag already match. Example: from layout "nine" with QUANPIN and English
                    // off, requesting "shuangpin" changes both layout and scheme, so revision n is
                    // saved as n+1.
                    if (!i_2.a(currentKeyboard.layout, targetLayout) || currentScheme != pinyinScheme || currentEnglish != english) {
                        long currentRevision = currentKeyboard.revision;
                        if (currentRevision < Long.MAX_VALUE) {
                            long nextLayoutRevision = currentRevision + 1;
                            KeyboardSettings keyboardSettingsWithChanges2 = KeyboardSettings.withChanges(currentKeyboard, null, targetLayout, 0, false, false, nextLayoutRevision, 29);
                            SettingsStore.saveSettings(this.store, keyboardSettingsWithChanges2, ExtensionSettings.withChanges(currentExtension, null, null, nextLayoutRevision, null, 11), null, pinyinScheme, english, false, null, null, 228);
                            inputPreferences = new InputPreferences(keyboardSettingsWithChanges2, pinyinScheme, english, this.store.isKeyPreviewEnabled(), this.store.getNineKeySymbols());
                        } else {
                            Logger2.warn("CONFIG_REVISION_OVERFLOW");
                            inputPreferences = null;
                        }
                    } else {
                        inputPreferences = new InputPreferences(currentKeyboard, pinyinScheme, english, this.store.isKeyPreviewEnabled(), this.store.getNineKeySymbols());
                    }
                    return inputPreferences;
                }
                Logger2.error("UNSUPPORTED_LAYOUT");
                return null;
        }
    }

    public LayoutOrExtensionUpdate(SettingsStore store, String value) {
        super(0);
        this.mode = 0;
        this.store = store;
        this.value = value;
    }
}

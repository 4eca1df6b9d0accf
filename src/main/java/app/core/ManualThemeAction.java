/*
 * Drives layout and theme changes on the keyboard settings screen, with classId picking the step.
 * Mode 0 reacts to a layout choice by locking the screen and scheduling mode 2 in the background,
 * and the KeyboardSettings that mode 2 returns go to SettingsResultHandler mode 2. Mode 1 saves a
 * manual theme in the activity's preferences and hands it to onThemeSelected. Any other mode
 * applies the layout through CommonUtils.applySettings and reloads themeSettings.
 */
package app.core;

import android.content.SharedPreferences;

import app.keyboard.settings.ConfigValueSupplier;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.PublishedChoices;
import app.keyboard.settings.SettingsStore;
import app.util2.CommonUtils;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

public final class ManualThemeAction extends kb.j_2 implements jb.a_2 {
    public final int classId;
    public final KeyboardSettingsActivity activity;
    public final String value;

    public ManualThemeAction(KeyboardSettingsActivity keyboardSettingsActivity, String str, int i) {
        super(0);
        this.classId = i;
        this.activity = keyboardSettingsActivity;
        this.value = str;
    }

    @Override
    public final Object b() {
        wa.k_2 unit = wa.k_2.a;
        int i = this.classId;
        KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
        switch (i) {
            case 0:
                SettingsState settingsState = keyboardSettingsActivity.settingsState;
                KeyboardSettings settings;
                // A null settingsState or null settings compares null against value. The work goes
                // ahead unless this comparison is true and themeSettings.layout is also true.
                boolean areEqual = kb.i_2.a((settingsState == null || (settings = settingsState.settings) == null) ? null : settings.layout, this.value);
                PublishedChoices publishedChoices = keyboardSettingsActivity.themeSettings;
                if (!areEqual || !publishedChoices.layout) {
                    keyboardSettingsActivity.clearInputAndHideKeyboard();
                    // busy and layoutValue are set, and the warning cleared, before rebuildContent
                    // so that the redrawn screen shows the pending choice. SettingsResultHandler
                    // mode 2 later resets busy and layoutValue.
                    keyboardSettingsActivity.busy = true;
                    keyboardSettingsActivity.layoutValue = this.value;
                    keyboardSettingsActivity.pendingLayoutWarning = "";
                    keyboardSettingsActivity.rebuildContent();
                    keyboardSettingsActivity.runAsync(new ManualThemeAction(keyboardSettingsActivity, this.value, 2), new SettingsResultHandler(keyboardSettingsActivity, 2));
                }
                return unit;
            case 1:
                // Mode 0 of getPreferences gives the activity's private preferences. apply writes
                // asynchronously, so onThemeSelected runs without waiting for the disk write.
                SharedPreferences.Editor edit = keyboardSettingsActivity.getPreferences(0).edit();
                edit.putString("manualTheme", this.value);
                edit.apply();
                keyboardSettingsActivity.onThemeSelected(new KeyboardSettingsPatch(this.value, null, null, null, null, 30));
                return unit;
            default:
                KeyboardSettings applySettings = CommonUtils.applySettings(keyboardSettingsActivity, new KeyboardSettingsPatch(null, this.value, null, null, null, 29));
                KeyboardSettingsActivity keyboardSettingsActivity2 = this.activity;
                SettingsStore settingsStore = new SettingsStore(keyboardSettingsActivity2);
                // themeSettings is refreshed after the layout is applied, so the next mode 0 check
                // compares against the newly loaded choices. This mode returns the applied
                // settings rather than unit.
                keyboardSettingsActivity2.themeSettings = (PublishedChoices) settingsStore.loadCached(new ConfigValueSupplier(settingsStore, 0));
                return applySettings;
        }
    }
}

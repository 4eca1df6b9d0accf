/*
 * Handles a nine-key flick distance choice on the settings screen. Mode 0 comes from the
 * three-argument constructor, which SlideDistanceOptionsAction uses for each list entry. It saves
 * the picked distance in the background through SlideDistanceOptionsAction mode 1 and hands the
 * result to SettingsResultHandler mode 3. Mode 1 comes from the two-argument constructor and
 * passes the distance to onThemeSelected in a KeyboardSettingsPatch.
 */
package app.core;

import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.NineKeyFlickSettings;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

public final class SlideDistanceAction extends kb.j_2 implements jb.a_2 {
    public final int classId;
    public final KeyboardSettingsActivity activity;
    public final int distanceDp;

    /**
     * This form always selects mode 1.
     */
    public SlideDistanceAction(KeyboardSettingsActivity keyboardSettingsActivity, int i) {
        super(0);
        this.classId = 1;
        this.activity = keyboardSettingsActivity;
        this.distanceDp = i;
    }

    @Override
    public final Object b() {
        wa.k_2 unit = wa.k_2.a;
        int i4 = this.classId;
        int distance = this.distanceDp;
        KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
        switch (i4) {
            case 0:
                NineKeyFlickSettings nineKeyFlickSettings = new NineKeyFlickSettings(distance);
                int i5 = KeyboardSettingsActivity.DEFAULT_MODE;
                // The save starts only when no task is busy or loading and the settings are
                // loaded. Otherwise the tap is ignored and unit is returned.
                if (!keyboardSettingsActivity.busy && !keyboardSettingsActivity.loading) {
                    SettingsState settingsState = keyboardSettingsActivity.settingsState;
                    if (settingsState != null) {
                        keyboardSettingsActivity.clearInputAndHideKeyboard();
                        // busy is set before rebuildContent so the screen shows the save in
                        // progress, and SettingsResultHandler mode 3 clears it again.
                        keyboardSettingsActivity.busy = true;
                        keyboardSettingsActivity.rebuildContent();
                        keyboardSettingsActivity.runAsync(new SlideDistanceOptionsAction(keyboardSettingsActivity, nineKeyFlickSettings, 1), new SettingsResultHandler(keyboardSettingsActivity, 3));
                    }
                }
                return unit;
            default:
                // The distance travels as the third patch value, and onThemeSelected decides how
                // it is applied.
                KeyboardSettingsPatch keyboardSettingsPatch = new KeyboardSettingsPatch(null, null, Integer.valueOf(distance), null, null, 27);
                int i6 = KeyboardSettingsActivity.DEFAULT_MODE;
                keyboardSettingsActivity.onThemeSelected(keyboardSettingsPatch);
                return unit;
        }
    }

    /**
     * This form always selects mode 0, and distanceDp comes from i.
     */
    public SlideDistanceAction(KeyboardSettingsActivity keyboardSettingsActivity, NineKeyFlickSettings nineKeyFlickSettings, int i) {
        super(0);
        this.classId = 0;
        this.activity = keyboardSettingsActivity;
        this.distanceDp = i;
    }
}

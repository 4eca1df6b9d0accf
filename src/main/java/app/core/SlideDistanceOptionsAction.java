/*
 * Builds and saves nine-key flick distance options. Mode 0 lists the allowed distances in a dialog
 * and marks the one equal to the current settings. Each entry carries a SlideDistanceAction in
 * mode 0 that saves that value. Mode 1 writes the given settings through SettingsStore and returns
 * the stored NineKeyFlickSettings, which SettingsResultHandler mode 3 applies.
 */
package app.core;

import app.keyboard.ConfigTask;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.SettingsStore;
import app.util3.AppUtils;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SlideDistanceOptionsAction extends kb.j_2 implements jb.a_2 {
    public final int classId;
    public final KeyboardSettingsActivity activity;
    public final NineKeyFlickSettings settings;

    public SlideDistanceOptionsAction(KeyboardSettingsActivity keyboardSettingsActivity, NineKeyFlickSettings nineKeyFlickSettings, int i) {
        super(0);
        this.classId = i;
        this.activity = keyboardSettingsActivity;
        this.settings = nineKeyFlickSettings;
    }

    @Override
    public final Object b() {
        switch (this.classId) {
            case 0:
                // Offers distances from 14 to 48 dp in steps of 2.
                mb.a_2 withStep = AppUtils.withStep(new mb.c_2(14, 48, 1), 2);
                // The range gives 18 entries: 14, 16, up to 48.
                ArrayList arrayList = new ArrayList(xa.m_2.X(withStep, 10));
                Iterator it = withStep.iterator();
                while (true) {
                    mb.b_2 intRangeIterator = (mb.b_2) it;
                    if (!intRangeIterator.c) {
                        KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
                        // The dialog is shown only after the loop has added every entry.
                        keyboardSettingsActivity.showListDialog("九键滑动距离", arrayList, null);
                        return wa.k_2.a;
                    }
                    int nextInt = intRangeIterator.nextInt();
                    // Each entry is labeled like "20 dp" and is marked when settings.distanceDp
                    // equals it. For example, a current distance of 24 marks only the 24 dp entry.
                    arrayList.add(new SheetItem(nextInt + " dp", false, this.settings.distanceDp == nextInt, null, new SlideDistanceAction(this.activity, this.settings, nextInt), 22));
                }
            default:
                SettingsStore settingsStore = new SettingsStore(this.activity);
                return (NineKeyFlickSettings) settingsStore.loadCached(new ConfigTask(8, this.settings, settingsStore));
        }
    }
}

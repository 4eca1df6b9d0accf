/*
 * Callback bound to a keyboard settings activity whose kind selects one action: checking for a
 * channel URI, loading state, expanding the advanced section, toggling preview, sound or haptics,
 * showing the key height list, refreshing, preparing resources in the background, opening other
 * settings screens, or loading a cached list. Toggles read the current value from the activity's
 * settingsState and send its inverse. Long work goes to runAsync only after the busy flag is set
 * and the content rebuilt. Kind 11 creates a kind 2 instance as its background job, which is why
 * kinds 0, 1, 2 and the default return a value rather than Unit.
 */
package app.core;

import android.content.Intent;

import app.keyboard.settings.ConfigValueSupplier;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.SettingsStore;

import app.util2.CommonUtils;

import dev.octopus.ime.resources.DictionaryPackLoader;
import dev.octopus.ime.settings.DictionarySettingsActivity;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import dev.octopus.ime.settings.LicenseSettingsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 键盘设置页面的操作回调，按 kind 分派。
 */
public final class SettingsActionLambda extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Fixed at construction; selects the branch of invoke.
     */
    public final int kind;
    public final KeyboardSettingsActivity activity;

    public SettingsActionLambda(KeyboardSettingsActivity keyboardSettingsActivity, int n) {
        super(0);
        this.kind = n;
        this.activity = keyboardSettingsActivity;
    }

    @Override
    public final Object invoke() {
        // Shared starting value for the sound and haptics toggles; it stays false unless the
        // current setting reads true.
        boolean current = false;
        Unit unit = Unit.INSTANCE;
        KeyboardSettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Returns a Boolean: true when the loader finds a channel URI for the activity.
                return DictionaryPackLoader.getChannelUri(activity) != null;
            }
            case 1: {
                return KeyboardSettingsActivity.loadState(activity);
            }
            case 2: {
                // Initialises resources before loading state; kind 11 hands this kind to runAsync
                // as its job.
                CommonUtils.initResources(activity);
                return KeyboardSettingsActivity.loadState(activity);
            }
            case 3: {
                // Flips the advanced section flag and rebuilds so the new layout is shown.
                activity.advancedExpanded = !activity.advancedExpanded;
                activity.rebuildContent();
                return unit;
            }
            case 4: {
                SettingsState settingsState = activity.settingsState;
                // The new preview value is the inverse of the current one; with no state it would
                // be true, but the guard below then skips all work.
                boolean enable = !(settingsState != null && settingsState.keyPreviewEnabled);
                // Ignored while busy or loading; setting busy and rebuilding before runAsync means
                // a second tap meets the guard and starts no second toggle.
                if (!activity.busy && !activity.loading && settingsState != null) {
                    activity.clearInputAndHideKeyboard();
                    activity.busy = true;
                    activity.rebuildContent();
                    activity.runAsync(new OctopusToggleAction(activity, enable, 3), new SettingsResultHandler(activity, 1));
                }
                return unit;
            }
            case 5: {
                activity.openNineSymbolsDialog();
                return unit;
            }
            case 6: {
                activity.clearInputAndHideKeyboard();
                CommonUtils.openLearningSettings(activity);
                return unit;
            }
            case 7: {
                SettingsState settingsState = activity.settingsState;
                if (settingsState != null) {
                    KeyboardSettings settings = settingsState.settings;
                    // Missing state or settings counts as sound off, so the patch turns sound on.
                    if (settings != null && settings.sound) {
                        current = true;
                    }
                }
                Boolean sound = !current;
                // The patch carries only the new sound value; the other value slots stay null.
                activity.onThemeSelected(new KeyboardSettingsPatch(null, null, null, sound, null, 23));
                return unit;
            }
            case 8: {
                SettingsState settingsState = activity.settingsState;
                if (settingsState != null) {
                    KeyboardSettings settings = settingsState.settings;
                    // Same inverse rule as sound: missing state counts as off, so haptics gets
                    // turned on.
                    if (settings != null && settings.haptics) {
                        current = true;
                    }
                }
                Boolean haptics = !current;
                activity.onThemeSelected(new KeyboardSettingsPatch(null, null, null, null, haptics, 15));
                return unit;
            }
            case 9: {
                // Offers five fixed key heights, 44 to 56 dp in steps of 3.
                Iterable heights = (Iterable) xa.l_2.R(new Integer[]{44, 47, 50, 53, 56});
                int size = CollectionsKt.collectionSizeOrDefault(heights, 10);
                ArrayList<SheetItem> arrayList = new ArrayList<>(size);
                for (Number number : (Iterable<Number>) heights) {
                    int height = number.intValue();
                    String label = height + " dp";
                    SettingsState settingsState = activity.settingsState;
                    KeyboardSettings settings;
                    boolean selected;
                    // A row is selected only when settings exist and keyHeightDp equals this
                    // height, e.g. a stored 50 marks only the 50 dp row.
                    if (settingsState != null && (settings = settingsState.settings) != null && settings.keyHeightDp == height) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    SlideDistanceAction action = new SlideDistanceAction(activity, height);
                    // Mask 22 leaves enabled true, danger false and detail empty, while selected
                    // keeps the value computed above; choosing the row runs the action with this
                    // height.
                    arrayList.add(new SheetItem(label, false, selected, null, action, 22));
                }
                activity.showListDialog("\u6309\u952e\u9ad8\u5ea6", arrayList, null);
                return unit;
            }
            case 10: {
                activity.refreshSettings();
                return unit;
            }
            case 11: {
                // Marks resources as preparing and the activity busy, rebuilds to show that, then
                // runs kind 2 (init resources, load state) with the result handler.
                activity.resourcesPreparing = true;
                activity.busy = true;
                activity.rebuildContent();
                activity.runAsync(new SettingsActionLambda(activity, 2), new SettingsResultHandler(activity, 0));
                return unit;
            }
            case 12: {
                // Calls clearInputAndHideKeyboard before leaving for the license screen.
                activity.clearInputAndHideKeyboard();
                Intent intent = new Intent(activity, LicenseSettingsActivity.class);
                activity.startActivity(intent);
                return unit;
            }
            case 13: {
                Intent intent = new Intent(activity, DictionarySettingsActivity.class);
                activity.startActivity(intent);
                return unit;
            }
            default: {
                SettingsStore settingsStore = new SettingsStore(activity);
                // Loads a cached list from a fresh store through supplier 6 and returns it to the
                // caller.
                return (List) settingsStore.loadCached(new ConfigValueSupplier(settingsStore, 6));
            }
        }
    }
}

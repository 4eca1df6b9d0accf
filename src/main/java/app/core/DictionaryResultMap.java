package app.core;

import dev.octopus.ime.resources.UpdateStatus;

/**
 * The array is sized to the number of UpdateStatus values. Each NoSuchFieldError catch lets static
 * initialisation continue when a constant is missing.
 */
public abstract class DictionaryResultMap {
    // Maps UpdateStatus ordinals to switch case labels.
    public static final int[] $SwitchMap$dev$octopus$ime$resources$CachedItem;

    static {
        int[] ordinals = new int[UpdateStatus.values().length];
        try {
            UpdateStatus item = UpdateStatus.UPDATED;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            UpdateStatus item = UpdateStatus.UPDATED;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            UpdateStatus item = UpdateStatus.UPDATED;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dev$octopus$ime$resources$CachedItem = ordinals;
    }
}

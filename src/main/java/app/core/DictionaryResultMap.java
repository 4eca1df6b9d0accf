package app.core;

import dev.octopus.ime.resources.CachedItem;

/**
 * The array is sized to the number of CachedItem values. Each NoSuchFieldError catch lets static
 * initialisation continue when a constant is missing.
 */
public abstract class DictionaryResultMap {
    // Maps CachedItem ordinals to switch case labels.
    public static final int[] $SwitchMap$dev$octopus$ime$resources$CachedItem;

    static {
        int[] ordinals = new int[CachedItem.values().length];
        try {
            CachedItem item = CachedItem.UPDATED;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CachedItem item = CachedItem.UPDATED;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CachedItem item = CachedItem.UPDATED;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dev$octopus$ime$resources$CachedItem = ordinals;
    }
}

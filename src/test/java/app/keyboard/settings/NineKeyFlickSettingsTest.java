/*
 * Checks NineKeyFlickSettings.exceedsDistance against fixed deltas: (10, -25) counts as a flick,
 * (24, 24) does not, and a NaN or infinite delta never counts, whatever the other delta is.
 */
package app.keyboard.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NineKeyFlickSettingsTest {
    @Test
    public void flickCountsOnlyStrictlyBeyondTheDistanceAndNeverForNonFiniteDeltas() {
        NineKeyFlickSettings settings = new NineKeyFlickSettings();
        assertTrue(settings.exceedsDistance(10f, -25f));
        assertFalse(settings.exceedsDistance(24f, 24f));
        assertFalse(settings.exceedsDistance(Float.NaN, 100f));
        assertFalse(settings.exceedsDistance(Float.POSITIVE_INFINITY, 0f));
    }
}

package com.ralvevia.cockpit_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The keyboard setup entry opens the keyboard's settings and closes without a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSetupActivityJobTest {
    @Test
    public void opensKeyboardSettingsAndFinishes() {
        ActivityController<KeyboardSetupActivity> setup = Robolectric.buildActivity(KeyboardSetupActivity.class).create();
        Intent next = Shadows.shadowOf(setup.get()).getNextStartedActivity();
        assertEquals(KeyboardSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setup.get().isFinishing());
    }
}

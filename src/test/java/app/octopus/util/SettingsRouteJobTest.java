package app.octopus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.plugin.common.FlutterException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** A settings route (the manifest's dev.octopus.ime.SETTINGS.<route>) opens the app's own, non-exported activity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRouteJobTest {
    @Test
    public void phraseSettingsOpenTheirRoute() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.call(Host.dart(main), "dev.octopus.ime/control", "openPhraseSettings", null);
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals("dev.octopus.ime.phrases.PhraseSettingsActivity", opened.getComponent().getClassName());
    }

    @Test
    public void aRouteToAnExportedActivityIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("dev.octopus.ime.SETTINGS.phrases", MainActivity.class.getName());
        ActivityController<MainActivity> main = Host.startMain();
        try {
            Host.call(Host.dart(main), "dev.octopus.ime/control", "openPhraseSettings", null);
            throw new AssertionError("opened " + Shadows.shadowOf(main.get()).getNextStartedActivity());
        } catch (FlutterException e) {
            assertTrue(e.code + " " + e.getMessage(), (e.code + " " + e.getMessage()).contains("SETTINGS_UNAVAILABLE"));
        }
    }
}

package app.task;

import static org.junit.Assert.assertEquals;

import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** The updater's installer calls run on its worker and answer on the main thread (answer or silent_install error). */
@RunWith(RobolectricTestRunner.class)
public class SilentUpdateJobTest {
    private static final String UPDATER = "com.ralvevia.octopus/updater";

    /** The install permission is kept past a test by the package manager shadow. */
    @After
    public void withdrawPermission() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    @Test
    public void installerCallsAnswer() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals(false, Host.call(dart, UPDATER, "canAutoInstall", null));
        Shadows.shadowOf(main.get().getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, Host.call(dart, UPDATER, "canAutoInstall", null));
        try {
            Host.call(dart, UPDATER, "stageSilentApk", Map.of("path", "/elsewhere/update.apk"));
            throw new AssertionError("staged an apk outside the app's folders");
        } catch (FlutterException e) {
            assertEquals("silent_install", e.code);
            assertEquals("IllegalArgumentException", e.getMessage());
        }
    }
}

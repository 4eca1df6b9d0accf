package app.plugin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.WindowManager;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;
import testsupport.Pigeon;

/** wakelock_plus's toggle keeps MainActivity's screen on and lets it go again. */
@RunWith(RobolectricTestRunner.class)
public class KeepScreenOnJobTest {
    private static final String TOGGLE = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle";

    private static int keepOn(ActivityController<MainActivity> main) {
        return main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    @Test
    public void toggleSetsAndClearsKeepScreenOn() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertNull(Pigeon.call(dart, TOGGLE, new Pigeon.Data(129, true)).get(0));
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, keepOn(main));
        Pigeon.call(dart, TOGGLE, new Pigeon.Data(129, false));
        assertEquals(0, keepOn(main));
    }
}

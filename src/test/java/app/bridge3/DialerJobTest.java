package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Host;

/** The attendance feedback directory, and the dialer opened only for a plain number. */
@RunWith(RobolectricTestRunner.class)
public class DialerJobTest {
    @Test
    public void feedbackDirectoryAndDialer() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        ShadowActivity activity = Shadows.shadowOf(main.get());
        assertEquals(new File(main.get().getNoBackupFilesDir(), "attendance-feedback").getPath(),
                Host.call(dart, "com.ralvevia.octopus/attendance_feedback", "directory", null));
        assertEquals(false, Host.call(dart, "com.ralvevia.octopus/dialer", "open", "12"));
        assertEquals(false, Host.call(dart, "com.ralvevia.octopus/dialer", "open", "021-555"));
        assertNull(activity.getNextStartedActivity());
        assertEquals(true, Host.call(dart, "com.ralvevia.octopus/dialer", "open", "021555"));
        Intent dial = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021555", dial.getDataString());
        main.pause().stop().destroy();
    }
}

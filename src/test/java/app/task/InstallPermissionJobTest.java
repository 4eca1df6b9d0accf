package app.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Host;

/** The install permission bridge on com.ralvevia.octopus/updater (request 48271). */
@RunWith(RobolectricTestRunner.class)
public class InstallPermissionJobTest {
    private static final String UPDATER = "com.ralvevia.octopus/updater";

    @Test
    public void permissionPageResultAnswersTheRequest() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals(false, Host.call(dart, UPDATER, "installPermissionStatus", null));
        Host.Reply reply = Host.send(dart, UPDATER, "requestInstallPermission", null);
        Host.settle(100, () -> false);
        ShadowActivity shadow = Shadows.shadowOf(main.get());
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", page.intent.getAction());
        assertEquals(48271, page.requestCode);
        try {
            Host.call(dart, UPDATER, "requestInstallPermission", null);
            throw new AssertionError("a second request while the page is open");
        } catch (FlutterException e) {
            assertEquals("busy", e.code);
        }
        Shadows.shadowOf(main.get().getPackageManager()).setCanRequestPackageInstalls(true);
        shadow.receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        Host.settle(2000, reply::answered);
        assertEquals(true, reply.get());
        assertEquals(true, Host.call(dart, UPDATER, "installPermissionStatus", null));
    }

    @Test
    public void closingTheActivityFailsThePendingRequest() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply reply = Host.send(Host.dart(main), UPDATER, "requestInstallPermission", null);
        Host.settle(100, () -> false);
        main.pause().stop().destroy();
        Host.settle(2000, reply::answered);
        try {
            throw new AssertionError("answered " + reply.get());
        } catch (FlutterException e) {
            assertEquals("activity_detached", e.code);
        }
    }
}

/*
 * Calls the keyboard's control channel from the running main activity and checks the effects on
 * Android. updateSettings must return and store the merged settings and broadcast a
 * settings-changed intent addressed to the app's package. getStatus reports enabled and selected
 * from the input method manager and the secure default-input-method setting. openSettings starts
 * the keyboard settings activity, and fails with ACTIVITY_UNAVAILABLE once the activity is
 * finishing.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** The keyboard's settings and status as the app's control channel reaches them (applySettings, getImeStatus, openKeyboardSettings). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsJobTest {
    private static final String CONTROL = "dev.octopus.ime/control";

    @Test
    public void updatedSettingsAreKeptAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        DartExecutor dart = Host.dart(Host.startMain());
        // The reply is the full settings map after the patch. getSettings must return an equal
        // map, which shows the update was kept and not only echoed.
        Map<?, ?> saved = (Map<?, ?>) Host.call(dart, CONTROL, "updateSettings", Map.of("theme", "dark", "keyHeightDp", 52, "sound", true));
        assertEquals(List.of("dark", 52, true), List.of(saved.get("theme"), saved.get("keyHeightDp"), saved.get("sound")));
        assertEquals(saved, Host.call(dart, CONTROL, "getSettings", null));
        Intent changed = null;
        // Keeps the last broadcast with the SETTINGS_CHANGED action. If none was sent, changed
        // stays null and the getPackage call fails the test.
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ((app.getPackageName() + ".octopus.SETTINGS_CHANGED").equals(intent.getAction())) {
                changed = intent;
            }
        }
        // The broadcast must name the app's own package rather than go out without a target
        // package.
        assertEquals(app.getPackageName(), changed.getPackage());
    }

    @Test
    public void statusFollowsTheSystemsInputMethods() {
        Application app = RuntimeEnvironment.getApplication();
        DartExecutor dart = Host.dart(Host.startMain());
        Map<?, ?> status = (Map<?, ?>) Host.call(dart, CONTROL, "getStatus", null);
        assertEquals(List.of(false, false), List.of(status.get("enabled"), status.get("selected")));
        String service = "dev.octopus.ime.service.OctopusInputMethodService";
        // Listing the service as enabled and storing it as the default input method, in the form
        // package/ClassName, must flip both flags to true.
        Shadows.shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                List.of(new InputMethodInfo(app.getPackageName(), service, "Octopus", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + service);
        status = (Map<?, ?>) Host.call(dart, CONTROL, "getStatus", null);
        assertEquals(List.of(true, true), List.of(status.get("enabled"), status.get("selected")));
    }

    @Test
    public void openSettingsNeedsALiveActivity() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, CONTROL, "openSettings", null);
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(KeyboardSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // Once finish has been called, openSettings must fail. The ACTIVITY_UNAVAILABLE marker is
        // accepted in either the error's message or its code.
        main.get().finish();
        try {
            Host.call(dart, CONTROL, "openSettings", null);
            throw new AssertionError("opened from a finishing activity");
        } catch (FlutterException e) {
            assertTrue(e.getMessage(), String.valueOf(e.getMessage()).contains("ACTIVITY_UNAVAILABLE")
                    || String.valueOf(e.code).contains("ACTIVITY_UNAVAILABLE"));
        }
    }
}

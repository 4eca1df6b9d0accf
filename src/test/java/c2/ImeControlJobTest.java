package c2;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** The keyboard's control channel dev.octopus.ime/control as the host's Dart calls it. */
@RunWith(RobolectricTestRunner.class)
public class ImeControlJobTest {
    static final String CONTROL = "dev.octopus.ime/control";

    static String code(DartExecutor dart, String method, Object arguments) {
        try {
            throw new AssertionError("answered " + Host.call(dart, CONTROL, method, arguments));
        } catch (FlutterException e) {
            return e.code;
        }
    }

    @Test
    public void settingsArePatchedAndKeptWithinTheirRules() {
        DartExecutor dart = Host.dart(Host.startMain());
        Map<?, ?> before = (Map<?, ?>) Host.call(dart, CONTROL, "getSettings", null);
        Map<?, ?> after = (Map<?, ?>) Host.call(dart, CONTROL, "updateSettings", Map.of("keyHeightDp", 52, "haptics", true));
        assertEquals(52, after.get("keyHeightDp"));
        assertEquals(true, after.get("haptics"));
        assertEquals(before.get("theme"), after.get("theme"));
        assertEquals(((Number) before.get("revision")).longValue() + 1, ((Number) after.get("revision")).longValue());
        assertEquals(after, Host.call(dart, CONTROL, "getSettings", null));
        assertEquals("INVALID_CONFIG", code(dart, "updateSettings", Map.of("keyHeightDp", 57)));
        assertEquals("INVALID_CONFIG", code(dart, "updateSettings", Map.of("revision", 9)));
        assertEquals(52, ((Map<?, ?>) Host.call(dart, CONTROL, "getSettings", null)).get("keyHeightDp"));
        assertEquals("METHOD_NOT_IMPLEMENTED", code(dart, "rewrite", null));
    }

    @Test
    public void extensionsAreReorderedAndDisabledWithABroadcast() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        List<?> entries = (List<?>) ((Map<?, ?>) Host.call(dart, CONTROL, "getExtensions", null)).get("entries");
        String first = (String) ((Map<?, ?>) entries.get(0)).get("id");
        String last = (String) ((Map<?, ?>) entries.get(entries.size() - 1)).get("id");
        Map<?, ?> updated = (Map<?, ?>) Host.call(dart, CONTROL, "updateExtensions", Map.of("order", List.of(last, first), "disabled", List.of(first)));
        assertEquals(List.of(first), updated.get("disabled"));
        assertEquals(List.of(last, first), updated.get("order"));
        for (Object entry : (List<?>) updated.get("entries")) {
            assertEquals(!first.equals(((Map<?, ?>) entry).get("id")), ((Map<?, ?>) entry).get("enabled"));
        }
        Intent changed = Shadows.shadowOf(main.get().getApplication()).getBroadcastIntents().get(0);
        assertEquals(main.get().getPackageName() + ".octopus.EXTENSIONS_CHANGED", changed.getAction());
        assertEquals("INVALID_CONFIG", code(dart, "updateExtensions", Map.of("disabled", List.of("no.such.extension"))));
    }

    @Test
    public void statusFollowsTheSystemAndOpenCallsStartTheirPages() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals(false, ((Map<?, ?>) Host.call(dart, CONTROL, "getStatus", null)).get("enabled"));
        ServiceInfo service = new ServiceInfo();
        service.packageName = main.get().getPackageName();
        service.name = "dev.octopus.ime.service.OctopusInputMethodService";
        Shadows.shadowOf(main.get().getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(List.of(new InputMethodInfo(service.packageName, service.name, "Octopus", null)));
        Settings.Secure.putString(main.get().getContentResolver(), "default_input_method",
                new ComponentName(service.packageName, service.name).flattenToShortString());
        Map<?, ?> status = (Map<?, ?>) Host.call(dart, CONTROL, "getStatus", null);
        assertEquals(true, status.get("enabled"));
        assertEquals(true, status.get("selected"));

        Host.call(dart, CONTROL, "openSettings", null);
        assertEquals("dev.octopus.ime.settings.KeyboardSettingsActivity",
                Shadows.shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        Host.call(dart, CONTROL, "openEnableSettings", null);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, Shadows.shadowOf(main.get()).getNextStartedActivity().getAction());
        Host.call(dart, CONTROL, "openPhraseSettings", null);
        assertEquals("without an account: the local phrase settings", "dev.octopus.ime.phrases.PhraseSettingsActivity",
                Shadows.shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

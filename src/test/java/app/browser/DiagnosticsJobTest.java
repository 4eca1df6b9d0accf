package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import app.bridge3.DiagnosticLogs;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** The diagnostics, main-thread and badge channels as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsJobTest {
    private static final String DIAGNOSTICS = "com.ralvevia.octopus/diagnostics";

    @Test
    public void collectListsStoredReportsAndAckDeletesThem() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        long when = System.currentTimeMillis();
        File report = new File(DiagnosticLogs.getLogDirectory(main.get()), "java-" + when + "-42.json");
        report.getParentFile().mkdirs();
        String id = "android-java:" + when + ":42";
        Files.writeString(report.toPath(), "{\"native_id\":\"" + id + "\",\"kind\":\"native_fatal\",\"message\":\"boom\"}");

        Map<?, ?> collected = (Map<?, ?>) Host.call(dart, DIAGNOSTICS, "collect", null);
        assertEquals("wired_records", collected.get("status"));
        Map<?, ?> record = (Map<?, ?>) ((List<?>) collected.get("records")).get(0);
        assertEquals(id, record.get("native_id"));
        assertEquals("boom", record.get("message"));

        assertEquals(true, Host.call(dart, DIAGNOSTICS, "ack", Map.of("ids", List.of(id, "not-an-id"))));
        assertFalse("acknowledged report deleted", report.exists());
        assertTrue(((List<?>) ((Map<?, ?>) Host.call(dart, DIAGNOSTICS, "collect", null)).get("records")).isEmpty());
    }

    @Test
    public void noteSummaryTakesOnlyAKnownEdition() {
        DartExecutor dart = Host.dart(Host.startMain());
        DiagnosticLogs.edition = "unknown";
        assertEquals(true, Host.call(dart, DIAGNOSTICS, "noteSummary", Map.of("summary", "2.1.0\t57\tcustomer")));
        assertEquals("customer", DiagnosticLogs.edition);
        Host.call(dart, DIAGNOSTICS, "noteSummary", Map.of("summary", "2.1.0\t57\tbeta"));
        assertEquals("customer", DiagnosticLogs.edition);
        String snapshot = (String) Host.call(dart, "com.ralvevia.octopus/main_thread", "snapshot", null);
        assertTrue(snapshot, snapshot.startsWith("diagnostic_status=available") && snapshot.contains("thread_role=android_main"));
    }

    @Test
    public void unreadCountGoesToTheLauncherBadge() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        String badge = "com.ralvevia.octopus/badge";
        try {
            Host.call(dart, badge, "setUnreadCount", Map.of("unread_count", 3));
            throw new AssertionError("no launcher takes badges");
        } catch (FlutterException e) {
            assertEquals("badgeUnavailable", e.code);
        }
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.BadgeReceiver";
        ComponentName receiver = new ComponentName("launcher", "launcher.BadgeReceiver");
        Shadows.shadowOf(main.get().getPackageManager()).addReceiverIfNotPresent(receiver);
        Shadows.shadowOf(main.get().getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        Host.call(dart, badge, "setUnreadCount", Map.of("unread_count", 3));
        Intent sent = Shadows.shadowOf(main.get().getApplication()).getBroadcastIntents().get(0);
        assertEquals(3, sent.getIntExtra("badge_count", -1));
        assertEquals(MainActivity.class.getName(), sent.getStringExtra("badge_count_class_name"));
        try {
            Host.call(dart, badge, "setUnreadCount", Map.of("unread_count", -1));
            throw new AssertionError("negative count taken");
        } catch (FlutterException e) {
            assertEquals("invalidCount", e.code);
        }
    }
}

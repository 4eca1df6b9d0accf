package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import com.huawei.hms.push.HmsMessageService;
import com.ralvevia.cockpit_mobile.MainActivity;
import com.ralvevia.cockpit_mobile.OctopusHmsMessageService;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import testsupport.Host;

/** Vendor push: registration, token, received and opened messages to Dart, behind the privacy gate (Xiaomi, vivo and Huawei phones); the message sound and the notification settings. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushJobTest {
    static final String PUSH = "com.ralvevia.octopus/push";
    static final String CHAT = "{\"event_id\":\"e1\",\"room_id\":\"r1\",\"message_id\":\"5\",\"room_seq\":\"7\",\"event_type\":\"message\"}";

    /** A phone of this maker with its push service app installed; MainActivity started and Dart's push prepared. */
    private static ActivityController<MainActivity> phone(String maker, String pushService, boolean privacyAccepted, ServiceInfo... services) {
        ShadowBuild.setManufacturer(maker);
        PackageInfo service = new PackageInfo();
        service.packageName = pushService;
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = pushService;
        service.services = services;
        for (ServiceInfo info : services) {
            info.packageName = pushService;
            info.applicationInfo = service.applicationInfo;
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(service);
        ActivityController<MainActivity> main = Host.startMain();
        Map<?, ?> prepared = (Map<?, ?>) Host.call(Host.dart(main), PUSH, "prepare", Collections.singletonMap("privacy_accepted", privacyAccepted));
        assertEquals(true, prepared.get("configured"));
        return main;
    }

    private static Map<?, ?> payload(DartExecutor dart, String event) {
        MethodCall call = last(dart, event);
        return call == null ? null : (Map<?, ?>) call.arguments;
    }

    private static void pushMessage(String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, content)
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_ARRIVED));
        Host.settle(300, () -> false);
    }

    private static MethodCall last(DartExecutor dart, String method) {
        MethodCall found = null;
        for (MethodCall call : Host.sentTo(dart, PUSH)) {
            if (call.method.equals(method)) {
                found = call;
            }
        }
        return found;
    }

    @Test
    public void acceptedPrivacyRegistersTheTokenAndDeliversMessages() {
        ActivityController<MainActivity> main = phone("Xiaomi", "com.xiaomi.xmsf", true);
        DartExecutor dart = Host.dart(main);
        assertTrue("token sent to Dart", Host.settle(3000, () -> last(dart, "tokenChanged") != null));
        String token = (String) last(dart, "tokenChanged").arguments;
        Map<?, ?> authorized = (Map<?, ?>) Host.call(dart, PUSH, "requestNotificationAuthorization",
                Collections.singletonMap("privacy_accepted", true));
        assertEquals(token, authorized.get("token"));
        pushMessage(CHAT);
        assertEquals("7", payload(dart, "notificationReceived").get("room_seq"));
        main.pause().stop().destroy();
    }

    @Test
    public void withoutPrivacyAcceptanceNothingRegistersAndMessagesAreDropped() {
        ActivityController<MainActivity> main = phone("Xiaomi", "com.xiaomi.xmsf", false);
        DartExecutor dart = Host.dart(main);
        Map<?, ?> status = (Map<?, ?>) Host.call(dart, PUSH, "requestNotificationAuthorization", Collections.singletonMap("privacy_accepted", false));
        assertEquals("unavailable", status.get("permission"));
        assertFalse(status.containsKey("token"));
        pushMessage(CHAT);
        assertEquals(null, payload(dart, "notificationReceived"));
        assertEquals(null, last(dart, "tokenChanged"));
        main.pause().stop().destroy();
    }

    @Test
    public void vivoTapOnANotificationOpensItInDart() {
        ActivityController<MainActivity> main = phone("vivo", "com.vivo.pushservice", true);
        DartExecutor dart = Host.dart(main);
        assertTrue("vivo registration id sent to Dart", Host.settle(3000, () -> last(dart, "tokenChanged") != null));
        Bundle params = new Bundle();
        for (String[] entry : new String[][]{{"domain", "cockpit"}, {"event_id", "cd".repeat(32)}, {"binding_id", "ef".repeat(16)},
                {"device_id", "d"}, {"source", "kimi"}, {"session_id", "s"}, {"event_type", "needs_action"}}) {
            params.putString(entry[0], entry[1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_CLICKED, true).putExtra(OpenClientPushMessageReceiver.EXTRA_PARAMS, params));
        Host.settle(300, () -> false);
        assertEquals("needs_action", payload(dart, "notificationOpened").get("event_type"));
        main.pause().stop().destroy();
    }

    @Test
    public void huaweiTokenAndDataMessageThroughTheMessagingService() {
        ActivityController<MainActivity> main = phone("HUAWEI", "com.huawei.hms", true);
        DartExecutor dart = Host.dart(main);
        assertTrue("HMS token sent to Dart", Host.settle(3000, () -> last(dart, "tokenChanged") != null));
        Robolectric.buildService(OctopusHmsMessageService.class, new Intent(HmsMessageService.ACTION)
                .putExtra(HmsMessageService.EXTRA_DATA, CHAT)).create().startCommand(0, 1);
        Host.settle(300, () -> false);
        assertEquals("r1", payload(dart, "notificationReceived").get("room_id"));
        main.pause().stop().destroy();
    }

    @Test
    public void notificationSoundPlaysOnlyWhenTheRingerIsOnAndSettingsOpenForThisApp() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        AudioManager audio = main.get().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        NotificationHelper.ensureNotificationChannel(main.get());
        Uri sound = NotificationHelper.getNotificationSoundUri(main.get());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.get(), sound), new ShadowMediaPlayer.MediaInfo(800, 0));
        Host.call(dart, PUSH, "playNotificationSound", null);
        Host.settle(100, () -> false);
        assertTrue(NotificationHelper.player.isPlaying());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Host.call(dart, PUSH, "playNotificationSound", null);
        assertEquals(null, NotificationHelper.player);
        Host.call(dart, PUSH, "openNotificationSettings", null);
        Intent settings = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(main.get().getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        main.pause().stop().destroy();
    }

    @Test
    public void oppoAndHonorTokensComeBackThroughTheirRegistrationCallbacks() {
        ActivityController<MainActivity> oppo = phone("OPPO", "com.heytap.mcs", true);
        assertTrue("OPPO token", Host.settle(3000, () -> last(Host.dart(oppo), "tokenChanged") != null));
        oppo.pause().stop().destroy();
        ServiceInfo agent = new ServiceInfo();
        agent.name = "com.hihonor.android.pushagentproxy.HiPushService";
        ActivityController<MainActivity> honor = phone("HONOR", "android", true, agent);
        assertTrue("Honor token", Host.settle(3000, () -> last(Host.dart(honor), "tokenChanged") != null));
        honor.pause().stop().destroy();
    }
}

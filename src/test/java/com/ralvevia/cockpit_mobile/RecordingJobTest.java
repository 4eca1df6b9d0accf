package com.ralvevia.cockpit_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.PowerManager;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import testsupport.Host;

/** The recording channel drives TingjiRecordingService (start, pause, the notification's toggle and stop), upload leases and prepareAudio. */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobTest {
    static final String RECORDING = "com.ralvevia.octopus/recording";

    private static Notification foreground(ServiceController<?> service) {
        return Shadows.shadowOf(service.get()).getLastForegroundNotification();
    }

    /** The platform refuses a foreground service type the manifest does not declare for the service. */
    private static void assertDeclaredType(ServiceController<?> service) throws Exception {
        int type = service.get().getForegroundServiceType();
        assertEquals(type, type & service.get().getPackageManager().getServiceInfo(
                new android.content.ComponentName(service.get(), service.get().getClass()), 0).getForegroundServiceType());
    }

    @Test
    public void recordingNotificationFollowsPauseAndItsButtonsReachDart() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        ShadowApplication app = Shadows.shadowOf(main.get().getApplication());
        Host.call(dart, RECORDING, "startRecordingService", null);
        ServiceController<TingjiRecordingService> service = Robolectric.buildService(TingjiRecordingService.class,
                app.getNextStartedService()).create().startCommand(0, 1);
        assertEquals("云帆听记录音中", foreground(service).extras.getString(Notification.EXTRA_TITLE));
        assertDeclaredType(service);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        Host.call(dart, RECORDING, "recordingState", Collections.singletonMap("paused", true));
        service.withIntent(app.getNextStartedService()).startCommand(0, 2);
        Notification paused = foreground(service);
        assertEquals("云帆听记已暂停", paused.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("继续", paused.actions[0].title.toString());
        for (Notification.Action action : paused.actions) {
            Intent pressed = Shadows.shadowOf(action.actionIntent).getSavedIntent();
            service.withIntent(pressed).startCommand(0, 3);
        }
        Host.settle(200, () -> false);
        List<MethodCall> sent = Host.sentTo(dart, RECORDING);
        assertEquals(2, sent.size());
        assertEquals("recordingCommand", sent.get(0).method);
        assertEquals("toggle", sent.get(0).arguments);
        assertEquals("stop", sent.get(1).arguments);
        Host.call(dart, RECORDING, "stopRecordingService", null);
        assertEquals(TingjiRecordingService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(lock.isHeld());
        main.pause().stop().destroy();
    }

    @Test
    public void closingAnOlderActivityLeavesTheNewerOnesRecordingButtonsWorking() {
        ActivityController<MainActivity> older = Host.startMain();
        ActivityController<MainActivity> newer = Host.startMain();
        DartExecutor dart = Host.dart(newer);
        older.pause().stop().destroy();
        ServiceController<TingjiRecordingService> service = Robolectric.buildService(TingjiRecordingService.class,
                new Intent(newer.get(), TingjiRecordingService.class).setAction("stop")).create().startCommand(0, 1);
        Host.settle(200, () -> false);
        List<MethodCall> sent = Host.sentTo(dart, RECORDING);
        assertEquals(1, sent.size());
        assertEquals("stop", sent.get(0).arguments);
        service.destroy();
        newer.pause().stop().destroy();
    }

    @Test
    public void uploadServiceStaysUntilTheLastLeaseIsReleased() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        ShadowApplication app = Shadows.shadowOf(main.get().getApplication());
        Host.call(dart, RECORDING, "acquireUploadService", Collections.singletonMap("leaseId", "a"));
        Host.call(dart, RECORDING, "acquireUploadService", Collections.singletonMap("leaseId", "b"));
        ServiceController<TingjiUploadService> service = Robolectric.buildService(TingjiUploadService.class,
                app.getNextStartedService()).create().startCommand(0, 1);
        assertEquals("2 个录音上传中，请保持网络连接", foreground(service).extras.getString(Notification.EXTRA_TEXT));
        assertDeclaredType(service);
        Host.call(dart, RECORDING, "releaseUploadService", Collections.singletonMap("leaseId", "a"));
        Host.call(dart, RECORDING, "releaseUploadService", Collections.singletonMap("leaseId", "unknown"));
        assertEquals(null, app.getNextStoppedService());
        Notification shown = Shadows.shadowOf(main.get().getSystemService(android.app.NotificationManager.class)).getNotification(3704);
        assertEquals("1 个录音上传中，请保持网络连接", shown.extras.getString(Notification.EXTRA_TEXT));
        Host.call(dart, RECORDING, "releaseUploadService", Collections.singletonMap("leaseId", "b"));
        assertEquals(TingjiUploadService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // an upload released before its service starts leaves no service behind
        Host.call(dart, RECORDING, "acquireUploadService", Collections.singletonMap("leaseId", "c"));
        Host.call(dart, RECORDING, "releaseUploadService", Collections.singletonMap("leaseId", "c"));
        service = Robolectric.buildService(TingjiUploadService.class, app.getNextStartedService()).create().startCommand(0, 1);
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
        main.pause().stop().destroy();
    }

    @Test
    public void prepareAudioAnswersTheDurationInWholeSecondsOrAnImportError() {
        ActivityController<MainActivity> main = Host.startMain();
        String path = main.get().getCacheDir() + "/take.m4a";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "61999");
        Object seconds = Host.call(Host.dart(main), RECORDING, "prepareAudio", Collections.singletonMap("source", path));
        assertEquals(61, seconds);
        Map<String, Object> convert = new java.util.HashMap<>();
        convert.put("source", main.get().getCacheDir() + "/missing.m4a");
        convert.put("destination", main.get().getCacheDir() + "/out.m4a");
        try {
            Host.call(Host.dart(main), RECORDING, "prepareAudio", convert);
            throw new AssertionError("an unreadable source must fail");
        } catch (io.flutter.plugin.common.FlutterException e) {
            assertEquals("audio_import", e.code);
        }
        main.pause().stop().destroy();
    }
}

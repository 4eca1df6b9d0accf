package com.ralvevia.cockpit_mobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** MainActivity routes notification intents and the notification permission result (the picker and install-permission results: FilePickerJobTest, InstallPermissionJobTest; location and CALL_PHONE results: AttendanceWifiJobTest, DirectCallJobTest). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {
    static final String PUSH = "com.ralvevia.octopus/push";

    private static Intent opened(String eventId) {
        return new Intent().putExtra("domain", "cockpit").putExtra("event_id", eventId)
                .putExtra("binding_id", "0123456789abcdef0123456789abcdef").putExtra("device_id", "d1")
                .putExtra("source", "codex").putExtra("session_id", "s1").putExtra("event_type", "completed");
    }

    private static List<String> openedIds(DartExecutor dart) {
        List<String> ids = new ArrayList<>();
        for (MethodCall call : Host.sentTo(dart, PUSH)) {
            if (call.method.equals("notificationOpened")) {
                ids.add((String) ((Map<?, ?>) call.arguments).get("event_id"));
            }
        }
        return ids;
    }

    @Test
    public void notificationIntentsReachDartOnceItIsPreparedAndARepeatedOpenIsDropped() {
        String first = "aa".repeat(32);
        String second = "bb".repeat(32);
        Intent launch = opened(first).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, PUSH, "prepare", Collections.singletonMap("privacy_accepted", false));
        Host.settle(200, () -> false);
        main.newIntent(opened(first));
        main.newIntent(opened(second).putExtra("event_type", "unknown"));
        main.newIntent(opened(second));
        Host.settle(200, () -> false);
        assertEquals(List.of(first, second), openedIds(dart));
        main.pause().stop().destroy();
    }

    @Test
    public void malformedPayloadsAreDroppedAndAChatPayloadKeepsOnlyItsFields() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, PUSH, "prepare", Collections.singletonMap("privacy_accepted", false));
        main.newIntent(opened("AB".repeat(32)));
        main.newIntent(opened("ab".repeat(32)).putExtra("room_id", "r1"));
        main.newIntent(opened("ac".repeat(32)).putExtra("domain", "chat"));
        main.newIntent(new Intent().putExtra("payload", "{not json").putExtra("event_id", "e").putExtra("room_id", "r")
                .putExtra("message_id", "1").putExtra("room_seq", "1").putExtra("event_type", "message"));
        main.newIntent(new Intent().putExtra("payload", "{\"event_id\":\"e2\",\"room_id\":\"r\",\"message_id\":0,\"room_seq\":1,\"event_type\":\"m\"}"));
        main.newIntent(new Intent().putExtra("payload", "{\"event_id\":\" e3 \",\"room_id\":\"r\",\"message_id\":12,\"room_seq\":\"3\",\"event_type\":\"m\",\"text\":\"hi\"}"));
        Host.settle(200, () -> false);
        assertEquals(List.of("e3"), openedIds(dart));
        MethodCall chat = Host.sentTo(dart, PUSH).stream().filter(call -> call.method.equals("notificationOpened")).findFirst().get();
        assertEquals(Map.of("event_id", "e3", "room_id", "r", "message_id", "12", "room_seq", "3", "event_type", "m"), chat.arguments);
        main.pause().stop().destroy();
    }

    @Test
    public void closingAnOlderActivityLeavesTheNewerOnesPushChannelInPlace() {
        ActivityController<MainActivity> older = Host.startMain();
        ActivityController<MainActivity> newer = Host.startMain();
        DartExecutor dart = Host.dart(newer);
        Host.call(dart, PUSH, "prepare", Collections.singletonMap("privacy_accepted", false));
        older.pause().stop().destroy();
        newer.newIntent(opened("cc".repeat(32)));
        Host.settle(200, () -> false);
        assertEquals(List.of("cc".repeat(32)), openedIds(dart));
        newer.pause().stop().destroy();
    }

    @Test
    public void notificationPermissionResultTellsDartTheNewState() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, PUSH, "prepare", Collections.singletonMap("privacy_accepted", false));
        Shadows.shadowOf(main.get()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        main.get().onRequestPermissionsResult(260810, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
        Host.settle(200, () -> false);
        MethodCall changed = null;
        for (MethodCall call : Host.sentTo(dart, PUSH)) {
            if (call.method.equals("permissionChanged")) {
                changed = call;
            }
        }
        assertEquals("granted", ((Map<?, ?>) changed.arguments).get("permission"));
        main.pause().stop().destroy();
    }
}

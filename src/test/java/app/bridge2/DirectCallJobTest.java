package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Host;

/** A direct call is placed only when the passed serial is the one the device's companion provider publishes (which the device channel hands to Dart); the CALL_PHONE request answers through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DirectCallJobTest {
    static final String PHONE = "com.ralvevia.octopus/phone_call";

    /** The device maker's companion app publishing the serial (content://com.ecsalemanage.snprovider/sn). */
    public static final class SerialProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sn"});
            cursor.addRow(new Object[]{" SN-4711 "});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void companionApp(String packageName) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.ecsalemanage.snprovider";
        info.packageName = packageName;
        info.name = SerialProvider.class.getName();
        Robolectric.buildContentProvider(SerialProvider.class).create(info);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
    }

    private static Map<String, Object> call(String number, String sn) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("number", number);
        arguments.put("sn", sn);
        return arguments;
    }

    @Test
    public void callGoesOutOnlyWithTheDevicesSerial() {
        companionApp("com.ecsalemanage");
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        ShadowActivity activity = Shadows.shadowOf(main.get());
        activity.grantPermissions("android.permission.CALL_PHONE");
        assertEquals(false, Host.call(dart, PHONE, "call", call("13800138000", "SN-4712")));
        assertNull(activity.getNextStartedActivity());
        Map<String, Object> extra = call("13800138000", "SN-4711");
        extra.put("name", "x");
        assertEquals(false, Host.call(dart, PHONE, "call", extra));
        assertEquals(true, Host.call(dart, PHONE, "call", call("13800138000", "SN-4711")));
        Intent placed = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        assertEquals("tel:13800138000", placed.getDataString());
        main.pause().stop().destroy();
    }

    @Test
    public void permissionRequestIsAnsweredFromTheActivitysResult() {
        companionApp("com.ecsalemanage");
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.Reply reply = Host.send(dart, PHONE, "requestPermission", null);
        assertEquals(48274, Shadows.shadowOf(main.get()).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(main.get()).grantPermissions("android.permission.CALL_PHONE");
        main.get().onRequestPermissionsResult(48274, new String[]{"android.permission.CALL_PHONE"}, new int[]{0});
        assertEquals(true, reply.get());
        main.pause().stop().destroy();
    }

    @Test
    public void deviceChannelAnswersTheCompanionProvidersSerial() {
        companionApp("com.ecsalemanage");
        ActivityController<MainActivity> main = Host.startMain();
        assertEquals("SN-4711", Host.call(Host.dart(main), "com.ralvevia.octopus/device", "getPhoneSn", null));
        main.pause().stop().destroy();
    }

    @Test
    public void serialFromAnotherAppsProviderIsNotTrusted() {
        companionApp("com.other.app");
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Shadows.shadowOf(main.get()).grantPermissions("android.permission.CALL_PHONE");
        assertEquals(false, Host.call(dart, PHONE, "requestPermission", null));
        assertEquals(false, Host.call(dart, PHONE, "call", call("13800138000", "SN-4711")));
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop().destroy();
    }
}

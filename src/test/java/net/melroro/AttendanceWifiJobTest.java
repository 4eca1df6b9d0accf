package net.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.os.Looper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.StandardMethodCodec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import testsupport.Host;

/** The attendance Wi-Fi channel reads the connected access point's BSSID, with its permission states, the location permission round trip and the Wi-Fi change stream. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceWifiJobTest {
    static final String WIFI = "com.ralvevia.octopus/attendance_wifi";
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";

    @Before
    public void connectedPhone() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        connect("a4:2b:b0:11:22:33", SupplicantState.COMPLETED);
    }

    private static void connect(String bssid, SupplicantState state) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setBSSID(bssid);
        Shadows.shadowOf(info).setSupplicantState(state);
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        Shadows.shadowOf(wifi).setConnectionInfo(info);
    }

    /** The answer, or the error's code. */
    private static Object code(java.util.function.Supplier<Object> answer) {
        try {
            return answer.get();
        } catch (FlutterException e) {
            return e.code;
        }
    }

    private static Object read(DartExecutor dart, String method) {
        return code(() -> Host.call(dart, WIFI, method, null));
    }

    @Test
    public void grantedReadsGiveTheBssidOrTheReasonThereIsNone() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Shadows.shadowOf(main.get()).grantPermissions(FINE);
        assertEquals("ready", read(dart, "permissionState"));
        assertEquals("a4:2b:b0:11:22:33", read(dart, "readCurrentBssid"));
        connect("02:00:00:00:00:00", SupplicantState.COMPLETED);
        assertEquals("unavailable", read(dart, "readCurrentBssidIfAuthorized"));
        connect("a4:2b:b0:11:22:33", SupplicantState.ASSOCIATING);
        assertEquals("no_wifi", read(dart, "readCurrentBssid"));
        Shadows.shadowOf(main.get().getSystemService(LocationManager.class)).setLocationEnabled(false);
        assertEquals("locationOff", read(dart, "permissionState"));
        assertEquals("location_disabled", read(dart, "readCurrentBssid"));
        main.pause().stop().destroy();
    }

    @Test
    public void grantedLocationPermissionAnswersThePendingRead() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals("request", read(dart, "permissionState"));
        assertEquals("permission_denied", read(dart, "readCurrentBssidIfAuthorized"));
        Host.Reply reply = Host.send(dart, WIFI, "readCurrentBssid", null);
        assertEquals(16727, Shadows.shadowOf(main.get()).getLastRequestedPermission().requestCode);
        assertEquals("busy", read(dart, "readCurrentBssid"));
        Shadows.shadowOf(main.get()).grantPermissions(FINE);
        main.get().onRequestPermissionsResult(16727, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("a4:2b:b0:11:22:33", reply.get());
        main.pause().stop().destroy();
    }

    @Test
    public void deniedWithoutRationaleSendsTheUserToSettings() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.Reply reply = Host.send(dart, WIFI, "readCurrentBssid", null);
        main.get().onRequestPermissionsResult(16727, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission_denied", code(reply::get));
        assertEquals("settings", read(dart, "permissionState"));
        main.pause().stop().destroy();
    }

    /** The events sent to Dart's listener on the Wi-Fi changes stream so far. */
    private static List<Object> changes(DartExecutor dart) {
        List<Object> events = new ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.getSentMessages()) {
            if (sent.channel.equals("com.ralvevia.octopus/attendance_wifi_changes")) {
                events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate()));
            }
        }
        return events;
    }

    @Test
    public void listenerHearsWhetherWifiIsConnectedWhileTheScreenIsResumed() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        ConnectivityManager connectivity = main.get().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Network network = connectivity.getActiveNetwork();
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, wifi);
        Host.call(dart, "com.ralvevia.octopus/attendance_wifi_changes", "listen", null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of(true), changes(dart));
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of(true, false, false), changes(dart));
        main.pause();
        assertTrue(Shadows.shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        main.resume();
        assertEquals(1, Shadows.shadowOf(connectivity).getNetworkCallbacks().size());
        main.pause().stop().destroy();
    }
}

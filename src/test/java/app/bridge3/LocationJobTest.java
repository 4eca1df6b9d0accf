package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import testsupport.Host;

/** Attendance location capture with its address, over com.ralvevia.octopus/attendance_field. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    private static final String FIELD = "com.ralvevia.octopus/attendance_field";

    private static ShadowLocationManager located(ActivityController<MainActivity> main, boolean enabled) {
        Shadows.shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = Shadows.shadowOf(main.get().getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        return locations;
    }

    private static Location fix(long ageMillis) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        fix.setAccuracy(12f);
        fix.setTime(1700000000000L);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - ageMillis * 1000000L);
        return fix;
    }

    /** The device's geocoder, answering one address in the language asked for. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.SIMPLIFIED_CHINESE);
            address.setAddressLine(0, "上海市徐汇区漕溪北路1号");
            address.setAdminArea("上海市");
            address.setSubLocality("徐汇区");
            listener.onGeocode(List.of(address));
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void captureAnswersTheFixWithItsAddress() {
        ActivityController<MainActivity> main = Host.startMain();
        ShadowLocationManager locations = located(main, true);

        Host.Reply reply = Host.send(Host.dart(main), FIELD, "capture", null);
        Host.settle(100, () -> false);
        locations.simulateLocation(fix(1000));
        Host.settle(5000, reply::answered);
        Map<?, ?> result = (Map<?, ?>) reply.get();
        assertEquals(31.2, (Double) result.get("latitude"), 1e-9);
        assertEquals(12.0, (Double) result.get("accuracy"), 1e-6);
        assertEquals("gps", result.get("provider"));
        assertEquals("上海市徐汇区漕溪北路1号", result.get("address"));
        assertEquals("徐汇区", result.get("district"));
    }

    @Test
    public void staleFixIsIgnoredAndPauseCancels() {
        ActivityController<MainActivity> main = Host.startMain();
        ShadowLocationManager locations = located(main, true);
        DartExecutor dart = Host.dart(main);
        Host.Reply reply = Host.send(dart, FIELD, "capture", null);
        Host.settle(100, () -> false);
        locations.simulateLocation(fix(61000));
        Host.settle(200, reply::answered);
        assertFalse("a fix older than a minute answers nothing", reply.answered());
        assertEquals("busy", code(dart));
        main.pause();
        Host.settle(2000, reply::answered);
        assertEquals("cancelled", code(reply));
        assertEquals("cancelled", code(dart));
    }

    @Test
    public void noEnabledProviderIsLocationDisabled() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals("permission_denied", code(dart));
        located(main, false);
        assertEquals("location_disabled", code(dart));
    }

    private static String code(DartExecutor dart) {
        return code(Host.send(dart, FIELD, "capture", null));
    }

    private static String code(Host.Reply reply) {
        Host.settle(2000, reply::answered);
        try {
            throw new AssertionError("answered " + reply.get());
        } catch (FlutterException e) {
            return e.code;
        }
    }
}

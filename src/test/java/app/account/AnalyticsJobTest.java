package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsServer;
import android.os.Bundle;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.octopus.ime.resources.SharedPhoneAnalytics;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** Usage analytics reach the collector that the manifest's dev.octopus.ime.analytics.BASE names. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    private static final String CONTROL = "dev.octopus.ime/control";
    private AnalyticsServer collector;

    @Before
    public void collector() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        collector = AnalyticsServer.start(0);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName)
                .applicationInfo.metaData.putString(SharedPhoneAnalytics.BASE_KEY, "http://127.0.0.1:" + collector.port() + "/");
    }

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void reportedLoginIsSentWithTheAccountScope() {
        DartExecutor dart = Host.dart(Host.startMain());
        String epoch = (String) Host.call(dart, CONTROL, "beginAccountAuthorization", null);
        Map<?, ?> receipt = (Map<?, ?>) Host.call(dart, CONTROL, "completeAccountAuthorizationReceipt",
                Map.of("epoch", epoch, "account", AccountHandoffJobTest.slhAccount(), "reportLogin", true));
        assertTrue(Host.settle(5000, () -> !collector.events().isEmpty()));
        JSONObject login = collector.events().get(0);
        assertEquals("login", login.optString("event"));
        assertEquals("login", login.optString("scene"));
        assertEquals(receipt.get("epoch"), login.optString("epoch"));
        assertEquals("slh", login.optString("scheme"));
        assertEquals("tenant-session-1", login.optString("sessionId"));
        assertEquals("E5001", login.optString("enterpriseSn"));
    }

    @Test
    public void pluginActionIsSentOnlyForTheCurrentEpoch() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, CONTROL, "setAccount", AccountHandoffJobTest.slhAccount());
        String epoch = AccountClient.getStatusOrDefault(main.get()).epoch;
        Bundle extras = new Bundle();
        extras.putString("expectedEpoch", "an-older-epoch");
        extras.putString("scene", "phrase");
        extras.putString("action", "open");
        extras.putString("outcome", "success");
        assertEquals(false, main.get().getContentResolver().call(AccountClient.accountUri(main.get()), "pluginAnalytics", null, extras).getBoolean("accepted"));
        extras.putString("expectedEpoch", epoch);
        assertEquals(true, main.get().getContentResolver().call(AccountClient.accountUri(main.get()), "pluginAnalytics", null, extras).getBoolean("accepted"));
        assertTrue(Host.settle(5000, () -> !collector.events().isEmpty()));
        List<JSONObject> events = collector.events();
        assertEquals(1, events.size());
        assertEquals("plugin_action", events.get(0).optString("event"));
        assertEquals("open", events.get(0).optString("action"));
        assertEquals("success", events.get(0).optString("outcome"));
        assertEquals(epoch, events.get(0).optString("epoch"));
    }
}

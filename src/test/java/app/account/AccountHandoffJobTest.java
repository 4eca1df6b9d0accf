package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.ContentObserver;
import android.os.Bundle;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** The host hands its account to the keyboard (setAccount, clearAccount, the authorization flows, the account provider). */
@RunWith(RobolectricTestRunner.class)
public class AccountHandoffJobTest {
    private static final String CONTROL = "dev.octopus.ime/control";

    @Before
    public void deviceKeyStore() {
        keystore.AndroidKeyStoreStandIn.install();
    }

    public static Map<String, Object> slhAccount() {
        Map<String, Object> scope = new LinkedHashMap<>();
        scope.put("accountSetId", "1");
        scope.put("subject", "staff:100000001");
        scope.put("enterpriseSn", "E5001");
        scope.put("shopId", "11");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("scheme", "slh");
        account.put("sessionId", "tenant-session-1");
        account.put("serverUrl", "https://127.0.0.1:9/slh/");
        account.put("slhDirectBase", "https://127.0.0.1:9/slh/");
        account.put("authorizationIssuer", "https://127.0.0.1:9/");
        account.put("issuer", "https://127.0.0.1:9/");
        account.put("guid", "100000001");
        account.put("phoneSn", "phone-1");
        account.put("staffId", "1");
        account.put("scope", scope);
        return account;
    }

    @Test
    public void setAccountReachesTheKeyboardThroughTheProvider() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        boolean[] changed = new boolean[1];
        main.get().getContentResolver().registerContentObserver(AccountClient.accountUri(main.get()), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        assertEquals("none", Host.call(dart, CONTROL, "getBusinessSource", null));
        Host.call(dart, CONTROL, "setAccount", slhAccount());
        assertTrue("the keyboard's observers learn of the account", changed[0]);
        assertEquals("slh", Host.call(dart, CONTROL, "getBusinessSource", null));
        AccountStatus status = AccountClient.getStatusOrDefault(main.get());
        assertEquals(AccountKind.SLH, status.kind);
        Bundle read = AccountClient.queryProvider(main.get(), "read", null, 0);
        assertEquals("tenant-session-1", read.getString("sessionId"));

        Host.call(dart, CONTROL, "clearAccount", null);
        assertEquals("none", Host.call(dart, CONTROL, "getBusinessSource", null));
        assertEquals(AccountKind.NONE, AccountClient.getStatusOrDefault(main.get()).kind);
    }

    @Test
    public void authorizationCompletesOnlyForTheCurrentEpoch() {
        DartExecutor dart = Host.dart(Host.startMain());
        String stale = (String) Host.call(dart, CONTROL, "beginAccountAuthorization", null);
        String epoch = (String) Host.call(dart, CONTROL, "beginAccountAuthorization", null);
        assertNotEquals(stale, epoch);
        Map<?, ?> refused = (Map<?, ?>) Host.call(dart, CONTROL, "completeAccountAuthorizationReceipt", Map.of("epoch", stale, "account", slhAccount()));
        assertEquals(false, refused.get("accepted"));
        assertEquals("none", Host.call(dart, CONTROL, "getBusinessSource", null));
        Map<?, ?> receipt = (Map<?, ?>) Host.call(dart, CONTROL, "completeAccountAuthorizationReceipt", Map.of("epoch", epoch, "account", slhAccount()));
        assertEquals(true, receipt.get("accepted"));
        assertNotEquals(epoch, receipt.get("epoch"));
        assertEquals("slh", Host.call(dart, CONTROL, "getBusinessSource", null));
        try {
            Host.call(dart, CONTROL, "completeAccountAuthorization", Map.of("epoch", epoch));
            throw new AssertionError("an authorization without an account");
        } catch (FlutterException e) {
            assertEquals("ACCOUNT_SOURCE_INVALID", e.code);
        }
    }

    @Test
    public void businessAuthorizationRefusesAnUnknownSspdProof() {
        DartExecutor dart = Host.dart(Host.startMain());
        String epoch = (String) Host.call(dart, CONTROL, "beginAccountAuthorization", null);
        assertEquals(false, Host.call(dart, CONTROL, "completeBusinessAuthorization",
                Map.of("epoch", epoch, "businessSource", "sspd", "account", Map.of("authorizationProof", "never-prepared"))));
        assertEquals(true, Host.call(dart, CONTROL, "completeBusinessAuthorization",
                Map.of("epoch", epoch, "businessSource", "slh", "account", slhAccount())));
        assertEquals("slh", Host.call(dart, CONTROL, "getBusinessSource", null));
    }
}

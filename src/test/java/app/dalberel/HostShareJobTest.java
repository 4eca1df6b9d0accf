package app.dalberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.account.AccountHandoffJobTest;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The host binds its share authorization to the keyboard's account on dev.octopus.ime/control. */
@RunWith(RobolectricTestRunner.class)
public class HostShareJobTest {
    private static final String CONTROL = "dev.octopus.ime/control";

    private static String code(DartExecutor dart, String method, Object arguments) {
        try {
            throw new AssertionError("answered " + Host.call(dart, CONTROL, method, arguments));
        } catch (FlutterException e) {
            return e.code;
        }
    }

    @Test
    public void authorizationIsBoundToTheAccountEpoch() {
        keystore.AndroidKeyStoreStandIn.install();
        DartExecutor dart = Host.dart(Host.startMain());
        assertNull("no account, no authorization", Host.call(dart, CONTROL, "getDalbeRelAuthorization", null));
        Host.call(dart, CONTROL, "setAccount", AccountHandoffJobTest.slhAccount());
        Map<?, ?> unbound = (Map<?, ?>) Host.call(dart, CONTROL, "getDalbeRelAuthorization", null);
        String epoch = (String) unbound.get("epoch");
        long expires = System.currentTimeMillis() + 600000;
        Map<?, ?> bound = (Map<?, ?>) Host.call(dart, CONTROL, "bindDalbeRelAuthorization", Map.of("epoch", epoch, "storeId", "store-1", "expiresAtMs", expires));
        assertEquals(epoch, bound.get("epoch"));
        assertNotEquals("the store and expiry enter the fingerprint", unbound.get("fingerprint"), bound.get("fingerprint"));
        assertEquals(bound, Host.call(dart, CONTROL, "getDalbeRelAuthorization", null));

        assertEquals("HOST_SHARE_STALE", code(dart, "bindDalbeRelAuthorization", Map.of("epoch", "other-epoch", "storeId", "store-2", "expiresAtMs", expires)));
        assertEquals("HOST_SHARE_INVALID", code(dart, "bindDalbeRelAuthorization", Map.of("epoch", epoch, "storeId", "store-2", "expiresAtMs", 5)));
        assertEquals("HOST_SHARE_INVALID", code(dart, "bindDalbeRelAuthorization", Map.of("epoch", epoch, "storeId", "store-2")));
        assertEquals(bound, Host.call(dart, CONTROL, "getDalbeRelAuthorization", null));

        assertEquals("nothing pending: a new account authorization begins", String.class,
                Host.call(dart, CONTROL, "beginAccountAuthorizationUnlessPending", null).getClass());
        assertNull(Host.call(dart, CONTROL, "getDalbeRelAuthorization", null));
        assertNull(Host.call(dart, CONTROL, "getPendingDalbeRel", null));
        assertEquals("HOST_SHARE_INVALID", code(dart, "finishDalbeRelRequest", Map.of("status", "launched")));
    }
}

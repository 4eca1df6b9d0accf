package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.security.KeyStore;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Host;

/** flutter_secure_storage's channel writes, reads and deletes a value (MessageTask's method-call kind) under a keyset the key store's key encrypts. */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageJobTest {
    private static final String CHANNEL = "plugins.it_nomads.com/flutter_secure_storage";

    @Test
    public void writeReadDelete() {
        keystore.AndroidKeyStoreStandIn.install();
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "write", Map.of("key", "token", "value", "秘密-1", "options", Map.of()));
        assertEquals("秘密-1", Host.call(dart, CHANNEL, "read", Map.of("key", "token")));
        assertEquals(Map.of("token", "秘密-1"), Host.call(dart, CHANNEL, "readAll", Map.of()));
        Host.call(dart, CHANNEL, "delete", Map.of("key", "token"));
        assertNull(Host.call(dart, CHANNEL, "read", Map.of("key", "token")));
        assertEquals(false, Host.call(dart, CHANNEL, "containsKey", Map.of("key", "token")));
    }

    @Test
    public void aKeysetThatNoLongerOpensIsBackedUpAndReplaced() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "write", Map.of("key", "token", "value", "秘密-2"));
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        store.deleteEntry("FlutterSecureStorage");
        assertNull(Host.call(dart, CHANNEL, "read", Map.of("key", "token")));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("complete", context.getSharedPreferences("FlutterSecureStorageConfiguration:FlutterSecureStorage", 0)
                .getString("FlutterSecureStorageBackupStatus", null));
        assertTrue(context.getSharedPreferences("FlutterSecureStorage", 0).getAll().keySet().stream().anyMatch(key -> key.endsWith("_token_BACKUP")));
        Host.call(dart, CHANNEL, "write", Map.of("key", "token", "value", "秘密-3"));
        assertEquals(Map.of("token", "秘密-3"), Host.call(dart, CHANNEL, "readAll", Map.of()));
    }

    @Test
    public void argumentsThatAreNoMapAreReported() {
        DartExecutor dart = Host.dart(Host.startMain());
        try {
            Host.call(dart, CHANNEL, "read", "token");
            throw new AssertionError("no error");
        } catch (FlutterException e) {
            assertEquals("Exception encountered", e.code);
            assertTrue(e.getMessage().contains("must be a Map"));
        }
    }
}

/*
 * Calls the flutter_secure_storage method channel on the main Dart engine through Host.call,
 * round-tripping one key: write, read and readAll, then delete, read and containsKey. A second
 * test passes a bare string as arguments and expects a FlutterException whose message says the
 * arguments must be a Map.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** M6: flutter_secure_storage's channel writes, reads and deletes a value (MessageTask's method-call kind). */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageJobTest {
    private static final String CHANNEL = "plugins.it_nomads.com/flutter_secure_storage";

    @Test
    public void writeReadDelete() {
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "write", Map.of("key", "token", "value", "秘密-1", "options", Map.of()));
        assertEquals("秘密-1", Host.call(dart, CHANNEL, "read", Map.of("key", "token")));
        // readAll returns only the one key written here.
        assertEquals(Map.of("token", "秘密-1"), Host.call(dart, CHANNEL, "readAll", Map.of()));
        Host.call(dart, CHANNEL, "delete", Map.of("key", "token"));
        // After delete, read yields null and containsKey false.
        assertNull(Host.call(dart, CHANNEL, "read", Map.of("key", "token")));
        assertEquals(false, Host.call(dart, CHANNEL, "containsKey", Map.of("key", "token")));
    }

    @Test
    public void argumentsThatAreNoMapAreReported() {
        DartExecutor dart = Host.dart(Host.startMain());
        try {
            Host.call(dart, CHANNEL, "read", "token");
            // Reaching this line means the call did not fail, so the test fails.
            throw new AssertionError("no error");
        } catch (FlutterException e) {
            assertEquals("Exception encountered", e.code);
            assertTrue(e.getMessage().contains("must be a Map"));
        }
    }
}

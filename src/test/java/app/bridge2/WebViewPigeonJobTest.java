package app.bridge2;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;
import testsupport.Pigeon;

/** ChannelHandler's webview host calls as Dart makes them: Dart names each new instance by its identifier. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPigeonJobTest {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";

    @Test
    public void dartCreatesWebStorageAndWebViewClient() {
        DartExecutor dart = Host.dart(Host.startMain());
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebStorage.instance", 5L));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 6L));
        // An identifier already in use is refused with pigeon's error triple.
        List<?> taken = Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 5L);
        assertEquals(3, taken.size());
        assertEquals("IllegalArgumentException", taken.get(0));
    }
}

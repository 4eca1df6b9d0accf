package app.bridge2;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.support.ReferenceTracker;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.ralvevia.cockpit_mobile.MainActivity;
import testsupport.Host;
import testsupport.Pigeon;

/** ChannelHandler's webview host calls as Dart makes them: Dart names each new instance by its identifier. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPigeonJobTest {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";

    @Test
    public void dartCreatesWebStorageAndWebViewClient() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebStorage.instance", 5L));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 6L));
        // An identifier already in use is refused with pigeon's error triple.
        List<?> taken = Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 5L);
        assertEquals(3, taken.size());
        assertEquals("IllegalArgumentException", taken.get(0));
        // The webview the client is set on calls it; the callback goes to Dart naming the client.
        Field field = WebViewFlutterPlugin.class.getDeclaredField("instanceManager");
        field.setAccessible(true);
        Object plugin = main.get().getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
        WebViewClient client = (WebViewClient) ((ReferenceTracker) field.get(plugin)).getInstance(6L);
        client.onFormResubmission(new WebView(main.get()), Message.obtain(), Message.obtain());
        List<Object> sent = new ArrayList<>();
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            if (message.channel.equals(API + "WebViewClient.onFormResubmission")) {
                sent.addAll((List<?>) new Pigeon().decodeMessage(message.message.duplicate()));
            }
        }
        assertEquals(4, sent.size());
        assertEquals(6L, ((Pigeon.Ref) sent.get(0)).id);
    }
}

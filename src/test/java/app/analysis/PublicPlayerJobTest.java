package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import testsupport.Host;

/** The short-video URL resolver, a hidden WebView per session on com.ralvevia.octopus/public_player. */
@RunWith(RobolectricTestRunner.class)
public class PublicPlayerJobTest {
    private static final String PLAYER = "com.ralvevia.octopus/public_player";

    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void sessionLoadsTheVideoPageAndReadPassesOnlyTheVideoHost() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertNull("ids are digits", Host.call(dart, PLAYER, "start", Map.of("id", "12a")));
        String session = (String) Host.call(dart, PLAYER, "start", Map.of("id", "7301"));
        WebView page = (WebView) ((Map<?, ?>) main.get().mainState.quaternary).get(session);
        ShadowWebView shadow = Shadows.shadowOf(page);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().matches("https://[^/]+/video/7301"));
        assertTrue(page.getSettings().getJavaScriptEnabled());

        Host.Reply read = Host.send(dart, PLAYER, "read", Map.of("session", session));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("#mse video"));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://cdn.example.net/v.mp4\"");
        Host.settle(2000, read::answered);
        assertNull("a host other than the video host is refused", read.get());

        Host.call(dart, PLAYER, "close", Map.of("session", session));
        assertTrue(shadow.wasDestroyCalled());
        assertEquals("public_player_closed", code(dart, session));
    }

    @Test
    public void leavingThePageEndsTheSession() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        String session = (String) Host.call(dart, PLAYER, "start", Map.of("id", "42"));
        WebView page = (WebView) ((Map<?, ?>) main.get().mainState.quaternary).get(session);
        String base = Shadows.shadowOf(page).getLastLoadedUrl();
        assertEquals(false, Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, mainFrame(base)));
        assertEquals(true, Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, mainFrame("https://login.example.org/")));
        Host.settle(200, () -> false);
        assertEquals("public_player_closed", code(dart, session));
    }

    private static String code(DartExecutor dart, String session) {
        try {
            throw new AssertionError("answered " + Host.call(dart, PLAYER, "read", Map.of("session", session)));
        } catch (FlutterException e) {
            return e.code;
        }
    }
}

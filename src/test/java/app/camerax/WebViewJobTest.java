package app.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;
import testsupport.Pigeon;

/** The webview plugin's host APIs that the app carries: the chrome client and the cookie manager. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";

    @Test
    public void cookiesOfAPageOnThisMachine() {
        DartExecutor dart = Host.dart(Host.startMain());
        Pigeon.call(dart, API + "CookieManager.instance", 11L);
        Pigeon.Ref cookies = new Pigeon.Ref(11);
        String page = "http://127.0.0.1:8080/index.html";
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "CookieManager.setCookie", cookies, page, "session=42"));
        assertEquals("session=42", Pigeon.call(dart, API + "CookieManager.getCookies", cookies, page).get(0));
        Pigeon.call(dart, API + "CookieManager.removeAllCookies", cookies);
        assertNull(Pigeon.call(dart, API + "CookieManager.getCookies", cookies, page).get(0));
    }

    @Test
    public void chromeClientTakesItsAnswers() {
        DartExecutor dart = Host.dart(Host.startMain());
        assertEquals(1, Pigeon.call(dart, API + "WebChromeClient.pigeon_defaultConstructor", 12L).size());
        for (String answer : List.of("OnJsAlert", "OnJsConfirm", "OnConsoleMessage")) {
            List<?> reply = Pigeon.call(dart, API + "WebChromeClient.setSynchronousReturnValueFor" + answer, new Pigeon.Ref(12), true);
            assertEquals(answer, 1, reply.size());
        }
    }
}

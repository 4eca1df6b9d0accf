/*
 * Sends share_plus's share call through a started MainActivity and inspects the chooser that it
 * starts. The reply stays open until a broadcast reaches SharePlusPendingIntent with
 * EXTRA_CHOSEN_COMPONENT. It is then answered with that component's flattened name. A second share
 * made while one is open answers the first with the unavailable code and leaves the second
 * waiting.
 */
package app.platform2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Intent;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** M3: share_plus's "share" opens the chooser with the text and answers with the app the user picked. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    private static final String CHANNEL = "dev.fluttercommunity.plus/share";

    @Test
    public void shareTextAnswersWithThePickedApp() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply reply = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "今天的对账单"));
        Host.settle(100, () -> false);
        // The chooser intent wraps the send intent, which carries the text under EXTRA_TEXT.
        Intent chooser = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("今天的对账单", send.getStringExtra(Intent.EXTRA_TEXT));
        // The reply must still be pending until a target is reported.
        assertFalse(reply.answered());
        ComponentName picked = new ComponentName("com.example.chat", "com.example.chat.Share");
        // An explicit broadcast to SharePlusPendingIntent with the chosen component is how the
        // pick reaches the plugin here.
        main.get().sendBroadcast(new Intent(main.get(), SharePlusPendingIntent.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked));
        // settle stops as soon as the reply is answered, or after 2000 ms.
        Host.settle(2000, reply::answered);
        assertEquals(picked.flattenToString(), reply.get());
    }

    @Test
    public void aSecondShareAnswersTheFirstAsUnavailable() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply first = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "one"));
        Host.Reply second = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "two"));
        Host.settle(100, () -> false);
        // Only the earlier reply is closed, with the unavailable code; the later one stays open,
        // waiting for its own pick.
        assertEquals("dev.fluttercommunity.plus/share/unavailable", first.get());
        assertFalse(second.answered());
    }
}

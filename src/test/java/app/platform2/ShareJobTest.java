package app.platform2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;

/** share_plus's "share" opens the chooser with the text or files and answers with the app the user picked. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    private static final String CHANNEL = "dev.fluttercommunity.plus/share";

    @Test
    public void shareTextAnswersWithThePickedApp() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply reply = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "今天的对账单"));
        Host.settle(100, () -> false);
        Intent chooser = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("今天的对账单", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(reply.answered());
        ComponentName picked = new ComponentName("com.example.chat", "com.example.chat.Share");
        main.get().sendBroadcast(new Intent(main.get(), SharePlusPendingIntent.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked));
        Host.settle(2000, reply::answered);
        assertEquals(picked.flattenToString(), reply.get());
    }

    @Test
    public void aDismissedShareSheetAnswersEmpty() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply reply = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "今天的对账单"));
        Host.settle(100, () -> false);
        Shadows.shadowOf(main.get()).receiveResult(Shadows.shadowOf(main.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Host.settle(2000, reply::answered);
        assertEquals("", reply.get());
    }

    @Test
    public void aSharedFileIsReadableByThePickedApp() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        File bill = new File(main.get().getFilesDir(), "bill.pdf");
        Files.write(bill.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        Host.send(Host.dart(main), CHANNEL, "share", Map.of("files", List.of(bill.getPath()), "mimeTypes", List.of("application/pdf")));
        Host.settle(100, () -> false);
        Intent send = Shadows.shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        try (InputStream in = main.get().getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals("%PDF", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void aSecondShareAnswersTheFirstAsUnavailable() {
        ActivityController<MainActivity> main = Host.startMain();
        Host.Reply first = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "one"));
        Host.Reply second = Host.send(Host.dart(main), CHANNEL, "share", Map.of("text", "two"));
        Host.settle(100, () -> false);
        assertEquals("dev.fluttercommunity.plus/share/unavailable", first.get());
        assertFalse(second.answered());
    }
}

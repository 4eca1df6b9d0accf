package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.ralvevia.cockpit_mobile.MainActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Host;

/** The host's file picker (request 48272) stages picked documents in the cache. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerJobTest {
    private static final String PICKER = "com.ralvevia.octopus/file_picker";

    private static Object pick(ActivityController<MainActivity> main, long maxBytes, int resultCode, Intent data) {
        Host.Reply reply = Host.send(Host.dart(main), PICKER, "pick", Map.of("maxBytes", maxBytes, "allowMultiple", false, "mimeTypes", List.of("application/pdf")));
        Host.settle(100, () -> false);
        ShadowActivity shadow = Shadows.shadowOf(main.get());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals(48272, started.requestCode);
        assertEquals("application/pdf", started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadow.receiveResult(started.intent, resultCode, data);
        Host.settle(5000, reply::answered);
        return reply.get();
    }

    @Test
    public void pickedDocumentIsCopiedIntoTheCache() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        Uri document = Uri.parse("content://documents.example/doc/1");
        Shadows.shadowOf(main.get().getContentResolver()).registerInputStream(document, new ByteArrayInputStream("report".getBytes()));
        List<?> staged = (List<?>) pick(main, 1000, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(1, staged.size());
        Map<?, ?> file = (Map<?, ?>) staged.get(0);
        File copy = new File((String) file.get("path"));
        assertEquals("im-picked-files", copy.getParentFile().getName());
        assertEquals("report", new String(java.nio.file.Files.readAllBytes(copy.toPath())));
        assertEquals(6, ((Number) file.get("size")).intValue());
    }

    @Test
    public void cancelAnswersAnEmptyListAndOversizeStagesNothing() {
        ActivityController<MainActivity> main = Host.startMain();
        assertTrue(((List<?>) pick(main, 1000, Activity.RESULT_CANCELED, null)).isEmpty());
        Uri document = Uri.parse("content://documents.example/doc/2");
        Shadows.shadowOf(main.get().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[64]));
        Map<?, ?> file = (Map<?, ?>) ((List<?>) pick(main, 10, Activity.RESULT_OK, new Intent().setData(document))).get(0);
        assertEquals(null, file.get("path"));
        assertEquals(64, ((Number) file.get("size")).intValue());
    }
}

package app.camerax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.ralvevia.cockpit_mobile.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import testsupport.Host;
import testsupport.Pigeon;

/** The file selector copies the picked document into the cache and answers with its path, name and bytes. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorJobTest {
    @Test
    public void aPickedDocumentIsCopiedIntoTheCache() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        File document = new File(main.get().getFilesDir(), "订单.pdf");
        byte[] bytes = {'%', 'P', 'D', 'F', '-', '1'};
        Files.write(document.toPath(), bytes);

        AtomicReference<List<?>> reply = Pigeon.send(Host.dart(main), "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile",
                null, new Pigeon.Data(130, List.of("application/pdf"), List.of()));
        Host.settle(100, () -> false);
        Intent picker = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Shadows.shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        assertTrue(Host.settle(5000, () -> reply.get() != null));

        List<?> file = ((Pigeon.Data) reply.get().get(0)).fields;
        File copy = new File((String) file.get(0));
        assertTrue(copy.getPath().startsWith(main.get().getCacheDir().getPath()));
        assertEquals("file_selector.pdf", file.get(2));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}

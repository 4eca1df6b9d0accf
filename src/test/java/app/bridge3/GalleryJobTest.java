package app.bridge3;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.MediaStore;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import testsupport.Host;

/** saveToGallery copies an image or video into the media store's app folder; other files and missing names are refused. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {
    static final String GALLERY = "com.ralvevia.octopus/gallery";

    private static Map<String, Object> file(String path, String fileName) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("path", path);
        arguments.put("fileName", fileName);
        return arguments;
    }

    private static String refusal(DartExecutor dart, Map<String, Object> arguments) {
        try {
            Host.call(dart, GALLERY, "saveToGallery", arguments);
            return null;
        } catch (FlutterException e) {
            return e.code;
        }
    }

    @Test
    public void videoIsCopiedIntoTheMoviesFolder() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        File clip = new File(main.get().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ShadowContentResolver resolver = Shadows.shadowOf(main.get().getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The media store gives the new row the next free id; its stream is captured whichever it is.
        for (int id = 1; id <= 3; id++) {
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external_primary"), id), stored);
        }
        assertEquals("saved", Host.call(Host.dart(main), GALLERY, "saveToGallery", file(clip.getPath(), "Clip.MP4")));
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("video/mp4", values.getAsString("mime_type"));
        assertEquals("Movies/八爪鱼", values.getAsString("relative_path"));
        assertEquals(3, stored.size());
        main.pause().stop().destroy();
    }

    @Test
    public void otherFilesAndMissingNamesAreRefused() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals("unsupported", refusal(dart, file("/x/notes.txt", "notes.txt")));
        assertEquals("invalidArgs", refusal(dart, file("/x/a.png", "")));
        assertEquals("writeFailed", refusal(dart, file("/x/missing.png", "missing.png")));
        main.pause().stop().destroy();
    }

    @Test
    public void aFailedCopyLeavesNoEntryInTheGallery() {
        ActivityController<MainActivity> main = Host.startMain();
        ShadowContentResolver resolver = Shadows.shadowOf(main.get().getContentResolver());
        assertEquals("writeFailed", refusal(Host.dart(main), file("/x/missing.png", "missing.png")));
        assertEquals(1, resolver.getDeletedUris().size());
        main.pause().stop().destroy();
    }
}

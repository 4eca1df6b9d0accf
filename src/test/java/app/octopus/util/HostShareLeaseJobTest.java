/*
 * Shares a cache-directory file through share_plus's channel on a freshly started MainActivity. It
 * takes the stream URI out of the chooser intent and queries that URI through the content
 * resolver. An image is served with its size and bytes until the clock moves five minutes on,
 * after which the query finds no row. A text file is not served at all.
 */
package app.octopus.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.ralvevia.cockpit_mobile.MainActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import testsupport.Host;

/** Files the app shares leave as host-share media leases: served by the lease provider for five minutes, images only. */
@RunWith(RobolectricTestRunner.class)
public class HostShareLeaseJobTest {
    /** Shares the file through share_plus's channel; the URI the chooser hands on. */
    private static Uri share(File file) {
        // Each share starts its own MainActivity, so the two tests never share an activity or Dart
        // side.
        ActivityController<MainActivity> main = Host.startMain();
        Host.send(Host.dart(main), "dev.fluttercommunity.plus/share", "share",
                Map.of("files", List.of(file.getPath()), "mimeTypes", List.of("image/png")));
        // The condition never holds, so settle spends its full 100 ms, giving the share call time
        // to reach the activity.
        Host.settle(100, () -> false);
        Intent chooser = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT; its EXTRA_STREAM carries the
        // provider URI checked below, not the file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The size the lease provider gives for uri, or null when it serves no file there. */
    private static Long servedSize(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor and an empty cursor both count as nothing served and give null;
            // otherwise the SIZE column gives the length.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)) : null;
        }
    }

    @Test
    public void aSharedImageIsServedUntilItsLeaseEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = share(file("photo.png", image));
        assertEquals(app.getPackageName() + ".octopus.dalberel.media", uri.getAuthority());
        // The array has seven bytes, so the served size must be 7.
        assertEquals(Long.valueOf(image.length), servedSize(uri));
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(image, in.readAllBytes());
        }
        // Moving the clock exactly five minutes on is already enough to end the lease.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertNull("expired lease still served", servedSize(uri));
    }

    @Test
    public void onlyImagesAreServed() throws Exception {
        // share always declares image/png, the same as for the served image, so the refusal here
        // comes from the file itself and not from the declared mime type.
        Uri uri = share(file("notes.txt", new byte[] {'h', 'i'}));
        assertNull("a text file served", servedSize(uri));
    }
}

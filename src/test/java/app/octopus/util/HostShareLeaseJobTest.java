package app.octopus.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import app.account.AccountHandoffJobTest;
import app.dalberel.ShareHostBridge;
import dev.octopus.ime.dalberel.AlbumShareActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import testsupport.Host;

/** The album's "more" share hands its images on as host-share media leases: served for five minutes, images only. */
@RunWith(RobolectricTestRunner.class)
public class HostShareLeaseJobTest {
    /**
     * Shares the file as the keyboard's album "more" request (signed under the account's epoch), which
     * AlbumShareActivity, started with the request, takes up; the URI its chooser hands on.
     */
    private static Uri share(File file) throws Exception {
        AlbumShareActivity activity = album("more", file);
        Host.settle(5000, () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
    }

    /** AlbumShareActivity, started with the keyboard's album request for file with the given action. */
    private static AlbumShareActivity album(String action, File file) throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, "dev.octopus.ime/control", "setAccount", AccountHandoffJobTest.slhAccount());
        String epoch = (String) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getDalbeRelAuthorization", null)).get("epoch");
        // A first start announces the album capability, as the activity does on each start.
        Robolectric.buildActivity(AlbumShareActivity.class).create().destroy();
        JSONObject album = new JSONObject().put("kind", "album").put("target", "session").put("action", action)
                .put("imagePaths", new JSONArray(List.of(file.getPath())));
        Application app = RuntimeEnvironment.getApplication();
        ShareHostBridge.INSTANCE.sharePayload(app, album, epoch, "octopus.album", 0, new jb.a_2() {
            @Override
            public Object b() {
                return true;
            }
        });
        Intent launch = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AlbumShareActivity.class,
                new Intent(app, AlbumShareActivity.class).putExtras(launch)).create().get();
    }

    /** A file of the host-share media folder, where the keyboard puts what it shares. */
    private static File file(String extension, byte[] bytes) throws Exception {
        File media = new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "octopus/host-share/media");
        media.mkdirs();
        File file = new File(media, UUID.randomUUID() + "." + extension);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The size the lease provider gives for uri, or null when it serves no file there. */
    private static Long servedSize(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)) : null;
        }
    }

    @Test
    public void aSharedImageIsServedUntilItsLeaseEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = share(file("png", image));
        assertEquals(app.getPackageName() + ".octopus.dalberel.media", uri.getAuthority());
        assertEquals(Long.valueOf(image.length), servedSize(uri));
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(image, in.readAllBytes());
        }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertNull("expired lease still served", servedSize(uri));
    }

    @Test
    public void onlyImagesAreServed() throws Exception {
        File text = file("txt", new byte[] {'h', 'i'});
        assertEquals("HOST_SHARE_INVALID", assertThrows(IllegalStateException.class, () -> share(text)).getMessage());
    }

    /** The album's 保存 writes each image to the pictures and says how many it saved. */
    @Test
    public void albumSaveWritesTheImages() throws Exception {
        album("save", file("jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2}));
        assertTrue(Host.settle(5000, () -> "\u5df2\u4fdd\u5b581\u5f20\u56fe\u7247".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().size());
    }
}

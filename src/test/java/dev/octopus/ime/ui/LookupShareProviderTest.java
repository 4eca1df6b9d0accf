package dev.octopus.ime.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product image provider the manifest declares, serving the images the keyboard staged for sharing. */
@RunWith(RobolectricTestRunner.class)
public class LookupShareProviderTest {
    private static final String NAME = "0123456789abcdef0123456789abcdef";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    private Uri uri(String path) {
        return Uri.parse("content://" + context.getPackageName() + ".octopus.product.images/" + path);
    }

    private static File stage(File dir, String name, byte[] bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void refused(Uri uri, String mode) {
        try {
            resolver.openFileDescriptor(uri, mode).close();
            fail("served " + uri + " " + mode);
        } catch (FileNotFoundException expected) {
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void servesStagedImagesAndOriginals() throws Exception {
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        stage(new File(context.getCacheDir(), "octopus-product-images"), NAME + ".jpg", jpeg);
        stage(new File(context.getCacheDir(), "octopus-product-original"), NAME + ".png", new byte[]{9});

        assertEquals("image/jpeg", resolver.getType(uri(NAME + ".jpg")));
        try (InputStream in = resolver.openInputStream(uri(NAME + ".jpg"))) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
        try (Cursor cursor = resolver.query(uri(NAME + ".jpg"), null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("货品图.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
            assertEquals(5L, cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
        }
        assertEquals("image/png", resolver.getType(uri("original/" + NAME + ".png")));
    }

    @Test
    public void refusesStaleForeignAndWritableRequests() throws Exception {
        File stale = stage(new File(context.getCacheDir(), "octopus-product-images"), NAME + ".jpg", new byte[]{1});
        refused(uri(NAME + ".jpg"), "w");
        refused(uri(NAME + ".jpg?x=1"), "r");
        refused(uri("original/" + NAME + ".gif"), "r");
        refused(uri("../" + NAME + ".jpg"), "r");
        // A staged image is shared for a day only.
        stale.setLastModified(System.currentTimeMillis() - 86_400_000L - 60_000L);
        refused(uri(NAME + ".jpg"), "r");
    }
}

/*
 * Tests AppUtils' image compression under Robolectric's native graphics. A seeded-noise PNG well
 * over the limit must become a decodable JPEG within 65536 bytes from memory, or within 131072
 * bytes from a file. Garbage bytes, empty input, a 131073-byte limit and a missing file must each
 * give null.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The keyboard's image compression for shared pictures and covers: a JPEG within the byte limit, or null. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressionTest {
    /** A noisy PNG that does not fit the limits as it is. */
    private static byte[] photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same noise, and so the same PNG size, on every run, and random
        // noise keeps lossless PNG from shrinking it.
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Every pixel is fully opaque with a random 24-bit colour.
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aLargePhotoBecomesAJpegWithinTheLimit() throws Exception {
        byte[] png = photo(900, 700);
        // The 630000-pixel input must exceed twice the 65536 limit, so the compression really has
        // to reduce it.
        assertTrue(png.length > 131072);
        byte[] jpeg = AppUtils.compressImageBytes(65536, png);
        assertTrue(jpeg.length <= 65536);
        // A JPEG starts with the bytes 0xFF 0xD8; read low byte first, they give 0xd8ff.
        assertEquals(0xd8ff, (jpeg[0] & 0xff) | (jpeg[1] & 0xff) << 8);
        assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth() > 0);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(file.toPath(), png);
        // The file variant takes the limit after the file, unlike compressImageBytes, which takes
        // it first.
        assertTrue(AppUtils.compressImageFile(file, 131072).length <= 131072);
    }

    @Test
    public void whatIsNoImageOrOutOfBoundsGivesNull() {
        assertNull(AppUtils.compressImageBytes(65536, new byte[] {1, 2, 3}));
        assertNull(AppUtils.compressImageBytes(65536, new byte[0]));
        // Even a small, valid photo gives null when the limit is 131073.
        assertNull(AppUtils.compressImageBytes(131073, photo(40, 30)));
        assertNull(AppUtils.compressImageFile(new File("/nonexistent.png"), 65536));
    }
}

package c2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import com.ralvevia.cockpit_mobile.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import testsupport.Host;
import testsupport.Pigeon;

/** The image picker copies the picked image, scales it to the asked width and keeps its Exif data; its photo picker shows images only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerJobTest {
    private static final String PICK = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages";

    private static Uri photo(File dir, int width, int height) throws Exception {
        File photo = new File(dir, "photo.jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Octopus");
        exif.saveAttributes();
        return Uri.fromFile(photo);
    }

    private static List<Integer> size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return Arrays.asList(bounds.outWidth, bounds.outHeight);
    }

    @Test
    public void twoPickedPhotosOfOneNameAreScaledWithTheirExif() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        ClipData photos = ClipData.newRawUri("photos", photo(new File(main.get().getFilesDir(), "a"), 900, 600));
        photos.addItem(new ClipData.Item(photo(new File(main.get().getFilesDir(), "b"), 600, 900)));

        AtomicReference<List<?>> reply = Pigeon.send(Host.dart(main), PICK, new Pigeon.Data(131, 1, 0),
                new Pigeon.Data(130, 300.0, null, 80), new Pigeon.Data(129, true, false, null));
        Host.settle(100, () -> false);
        Intent picker = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        picked.setClipData(photos);
        Shadows.shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue(Host.settle(5000, () -> reply.get() != null));

        List<?> paths = (List<?>) reply.get().get(0);
        assertEquals(Arrays.asList(300, 200), size((String) paths.get(0)));
        assertEquals(Arrays.asList(300, 450), size((String) paths.get(1)));
        assertEquals("Octopus", new ExifInterface((String) paths.get(0)).getAttribute(ExifInterface.TAG_MAKE));
    }

    @Test
    public void thePhotoPickerShowsImagesOnly() {
        ActivityController<MainActivity> main = Host.startMain();
        Pigeon.send(Host.dart(main), PICK, new Pigeon.Data(131, 1, 0), new Pigeon.Data(130, null, null, 100),
                new Pigeon.Data(129, false, true, null));
        Host.settle(100, () -> false);
        Intent picker = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(MediaStore.ACTION_PICK_IMAGES, "image/*"), Arrays.asList(picker.getAction(), picker.getType()));
    }
}

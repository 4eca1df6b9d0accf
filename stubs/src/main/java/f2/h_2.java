// @handwritten androidx-part
// Stand-in for androidx.exifinterface.media.ExifInterface (renamed f2.h_2): hands on to the
// platform's android.media.ExifInterface, which reads and writes the same EXIF tags.
package f2;

import android.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;

public class h_2 {
    private final ExifInterface exif;

    public h_2(InputStream inputStream) throws IOException {
        this.exif = new ExifInterface(inputStream);
    }

    public h_2(String path) throws IOException {
        this.exif = new ExifInterface(path);
    }

    /** getAttributeInt(tag, defaultValue), called with the default first. */
    public int d(int defaultValue, String tag) {
        return exif.getAttributeInt(tag, defaultValue);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    public void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    public void saveAttributes() throws IOException {
        exif.saveAttributes();
    }
}

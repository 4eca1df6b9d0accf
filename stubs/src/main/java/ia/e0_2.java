// Stand-in for image_picker's ExifDataCopier under its minified name ia.e0_2: after a picked image is
// resized, i(old, new) copies the Exif attributes the plugin keeps from the original onto the new file.
package ia;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class e0_2 {
    private static final List<String> ATTRIBUTES = Arrays.asList(
            "FNumber", "ExposureTime", "ISOSpeedRatings", "GPSAltitude", "GPSAltitudeRef", "FocalLength",
            "GPSDateStamp", "WhiteBalance", "GPSProcessingMethod", "GPSTimeStamp", "DateTime", "Flash",
            "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "Make", "Model", "Orientation");

    public static void i(f2.h_2 oldExif, f2.h_2 newExif) throws IOException {
        for (String attribute : ATTRIBUTES) {
            String value = oldExif.getAttribute(attribute);
            if (value != null) {
                newExif.setAttribute(attribute, value);
            }
        }
        newExif.saveAttributes();
    }
}

// Stand-in for androidx.camera.core.ImageInfo (the frame's tag bundle, timestamp, flash state and
// the EXIF fields it fills in). A frame built without values reports empty tags and zeros.
package analysis;

public class ImageInfo {
    public app.camera.FrameTags tags = new app.camera.FrameTags();
    public long timestamp;
    public int state;

    public app.camera.FrameTags getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** the flash state (FlashState.UNKNOWN = 0) */
    public int getState() {
        return state;
    }

    /** The capture time goes into the EXIF builder; the tags carry nothing for it. */
    public void populateExifData(platform.ExifBuilder exifBuilder) {
    }
}

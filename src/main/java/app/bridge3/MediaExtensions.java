package app.bridge3;

import java.util.Set;

/** File extensions (lower case) that saveToGallery files as pictures or as videos. */
public final class MediaExtensions {
    public static final Set<String> IMAGE_EXTENSIONS = Set.of("jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp");
    public static final Set<String> VIDEO_EXTENSIONS = Set.of("mp4", "m4v", "mov", "3gp", "webm", "mkv");

    private MediaExtensions() {
    }
}

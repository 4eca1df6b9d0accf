package app.keyboard;

/** Image type found by sniffing the first bytes of a download. */
public enum TrackedImage {
    JPEG("image/jpeg", "jpg"),
    PNG("image/png", "png"),
    WEBP("image/webp", "webp");

    public final String mimeType;
    public final String extension;

    TrackedImage(String mimeType, String extension) {
        this.mimeType = mimeType;
        this.extension = extension;
    }
}

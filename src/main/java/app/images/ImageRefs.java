package app.images;

/**
 * Image references of product results. A reference can be sent (shared as an image) only when it
 * is a secure https URL, the only kind the image loaders fetch.
 */
public final class ImageRefs {
    private ImageRefs() {
    }

    public static boolean isUsable(String ref) {
        return ref != null && !ref.trim().isEmpty() && app.util.MiscUtils.isSecureHttpsUrl(ref);
    }
}

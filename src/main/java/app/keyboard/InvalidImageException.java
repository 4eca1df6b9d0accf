package app.keyboard;

import java.io.IOException;

/** A download is not a JPEG, PNG or WebP image. */
public final class InvalidImageException extends IOException {
    public InvalidImageException() {
        super("invalid image");
    }
}

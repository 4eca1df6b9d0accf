package app.keyboard;

import java.io.IOException;

/** A download went past its byte limit. */
public final class ImageTooLargeException extends IOException {
    public ImageTooLargeException() {
        super("image too large");
    }
}

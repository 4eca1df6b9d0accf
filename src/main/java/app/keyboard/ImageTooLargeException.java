package app.keyboard;

public class ImageTooLargeException {
}

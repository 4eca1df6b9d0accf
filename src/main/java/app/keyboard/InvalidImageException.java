package app.keyboard;

public class InvalidImageException {
}

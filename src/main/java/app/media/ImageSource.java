package app.media;

public class ImageSource {
}

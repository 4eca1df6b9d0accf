package app.media;

public class ImageMetadata {
}

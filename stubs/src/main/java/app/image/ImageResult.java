package app.image;

public class ImageResult {
}

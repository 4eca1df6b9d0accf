package images;

public class ImageCache {
}

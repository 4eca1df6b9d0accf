package app.player;

public class ImageCache {
}

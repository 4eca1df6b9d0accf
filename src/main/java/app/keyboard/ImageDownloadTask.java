package app.keyboard;

public class ImageDownloadTask {
}

// Stand-in for camera_android_camerax's in-memory capture result (the app names it app.image.ImageResult):
// the encoded image bytes with their size and rotation.
package app.image;

public final class ImageResult {
    public final byte[] bytes;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public ImageResult(byte[] bytes, int width, int height, int rotationDegrees) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}

// Stand-in for image_picker's video frame metadata: the source size and the size and rotation after
// applying the track's rotation.
package app.media;

public final class ImageMetadata {
    public int sourceWidth;
    public int sourceHeight;
    public int width;
    public int height;
    public int rotation;
}

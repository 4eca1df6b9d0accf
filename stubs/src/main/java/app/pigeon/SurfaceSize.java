// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the texture id and the size its surface is set to (ApiMessageHandler mode 1).
package app.pigeon;

public final class SurfaceSize {
    public Long id;
    public Long width;
    public Long height;
}

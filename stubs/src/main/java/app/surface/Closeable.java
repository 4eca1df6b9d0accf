// Stand-in for CameraX's SurfaceOutput: an output surface that must be closed when unused.
package app.surface;

public interface Closeable {
    void close();
}

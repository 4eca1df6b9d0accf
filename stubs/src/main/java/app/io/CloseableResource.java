// Stand-in for a closeable resource of the sdk, closed quietly by its callers.
package app.io;

public interface CloseableResource extends java.io.Closeable {
}

// androidx-part:generated
// Stand-in for ImageReaderProxy listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.imaging;

public class ImageListener {
}

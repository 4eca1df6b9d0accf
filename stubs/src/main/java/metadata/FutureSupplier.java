// androidx-part:generated
// Stand-in for CameraX future supplier interface (implemented by DataUtils lambda).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package metadata;

public interface FutureSupplier {
}

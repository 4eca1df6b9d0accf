// androidx-part:generated
// Stand-in for CameraX component passed to DalbeRelManager(CameraX internals) – lock/coordinator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package analysis;

public class LockManager {
}

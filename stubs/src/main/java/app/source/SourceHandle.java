// androidx-part:generated
// Stand-in for CameraX video source handle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.source;

public class SourceHandle {
}

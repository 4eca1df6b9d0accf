// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.InputBuffer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package encoder;

public class EncodeBuffer {
}

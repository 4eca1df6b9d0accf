// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioStream (read).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioReader {
    public audio.PacketInfo read(java.nio.ByteBuffer p0) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioStream.PacketInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class PacketInfo {
    public int sizeInBytes;
    public long timestampNs;
}

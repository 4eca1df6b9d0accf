// androidx-part:generated
// Stand-in for media3 audio output/device routing helper (DefaultAudioSink routing).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class DefaultAudioRouter {
    public app.bridge.DeviceSelector selector;
}

// androidx-part:generated
// Stand-in for AudioRouting/routing-changed listener (media3 audio).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class RoutingCallback {
    public RoutingCallback(audio.AudioStreamState p0) {
    }
}

// Stand-in for the CameraX/media3 state holder that app.bridge3.DispatchRunnable kind 21 refreshes
// (the app names it app.video.Player): currentState is the state it holds, and updateState takes
// the next one from the source it was made with. The camera and player themselves are not rebuilt.
package app.video;

import app.camera.CameraState;

import java.util.function.Supplier;

public class Player {
    public volatile CameraState currentState;
    public final Supplier<CameraState> source;

    public Player(CameraState initial, Supplier<CameraState> source) {
        this.currentState = initial;
        this.source = source;
    }

    public void updateState() {
        currentState = source.get();
    }
}

// Stand-in for camera2-pipe's still-capture request entry: the flash state it asks for.
package app.camerastate;

public class FutureStateContainer {
    public final int state;

    public FutureStateContainer(int state) {
        this.state = state;
    }
}

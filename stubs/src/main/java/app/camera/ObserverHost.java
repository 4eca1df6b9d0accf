// Stand-in for a CameraX/lifecycle observer host: the sink its host events are passed to.
package app.camera;

import java.util.function.Consumer;

public class ObserverHost {
    public Consumer<HostEvent> sink;

    public Consumer<HostEvent> eventSink() {
        return sink;
    }
}

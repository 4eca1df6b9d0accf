// androidx-part:generated
// Stand-in for CameraX result forwarder (listener).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package cameracore;

public class ResultForwarder {
    public java.lang.Object listener;
}

// androidx-part:generated
// Stand-in for CameraX event runnable (kind 2).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package events;

public class EventTask implements java.lang.Runnable {
    public EventTask(int p0) {
    }
    public EventTask(int p0, media.ResourceHandle p1) {
    }
    public void run() {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package events;

public class EventTask implements java.lang.Runnable {
    public EventTask(int p0) {
    }
    public EventTask(int p0, media.ResourceHandle p1) {
    }
    public void run() {
    }
}

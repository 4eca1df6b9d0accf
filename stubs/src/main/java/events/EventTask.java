// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package events;

public class EventTask {
    public EventTask(int p0) {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.deque;

public class TaskDeque {
    public java.lang.Object addLast(app.keyboard.AccountTask p0) {
        return null;
    }
}

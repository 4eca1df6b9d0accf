// androidx-part:generated
// Stand-in for task deque.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.deque;

public class TaskDeque {
    public java.lang.Object addLast(app.keyboard.AccountTask p0) {
        return null;
    }
}

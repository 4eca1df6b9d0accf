// Stand-in for Flutter's BinaryMessenger.TaskQueue: a queue channel handlers run on.
package queue;

public interface TaskQueueHandle {
    void dispatch(Runnable task);
}

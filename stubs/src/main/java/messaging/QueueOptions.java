// Stand-in for Flutter's BinaryMessenger.TaskQueueOptions: whether the queue keeps message order.
package messaging;

public class QueueOptions {
    public boolean serial = true;
}

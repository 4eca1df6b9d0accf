// Stand-in for the file picker's failure runnable (the app names it app.posting.FailurePostTask, R8 lambda
// kind 26): the same step as app.player.internal.TaskRunnable kind 26, to which it hands on (fails the
// pending pick if the given request is still the picker's current one).
package app.posting;

public final class FailurePostTask implements Runnable {
    private final app.player.internal.TaskRunnable task;

    public FailurePostTask(int kind, Object picker, Object request) {
        this.task = new app.player.internal.TaskRunnable(kind, picker, request);
    }

    @Override
    public void run() {
        task.run();
    }
}

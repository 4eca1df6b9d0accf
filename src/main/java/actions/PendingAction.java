package actions;

/**
 * A commit that is asked for (pending) and then run at most once (done); RunnableTask kind 26
 * runs it.
 */
public abstract class PendingAction {
    public boolean pending;
    public boolean done;

    public abstract void commit();
}

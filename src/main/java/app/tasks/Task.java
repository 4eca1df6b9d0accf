package app.tasks;

/**
 * Read getResult only when isSuccessful is true, otherwise getException.
 */
public abstract class Task {
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract boolean isSuccessful();
}

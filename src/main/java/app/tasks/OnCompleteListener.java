package app.tasks;

/**
 * Receives the finished task; check isSuccessful before reading its result.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}

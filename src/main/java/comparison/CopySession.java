package comparison;

/**
 * An image copy that is under way; dismiss ends it and drops whatever it has not yet delivered.
 */
public interface CopySession {
    void dismiss();
}

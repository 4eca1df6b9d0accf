package app.phrases;

/**
 * Asks whether the phrase panel may still act (b() answers Boolean); apply() asks for a refresh,
 * which the session's callers also call as tick(), onChanged() and notifyChanged().
 */
public interface VisibilityCheck extends jb.a_2 {
    default void apply() {
        b();
    }

    default void tick() {
        b();
    }

    default void onChanged() {
        b();
    }

    default void notifyChanged() {
        b();
    }
}

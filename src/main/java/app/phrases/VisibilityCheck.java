package app.phrases;

/** Asks whether the phrase panel may still act (b() answers Boolean); apply() asks for a refresh. */
public interface VisibilityCheck extends jb.a_2 {
    default void apply() {
        b();
    }
}

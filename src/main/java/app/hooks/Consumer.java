package app.hooks;

/**
 * Test hooks of the identity store: accept is told each named step (before_initial_commit,
 * after_initial_commit, before_key_create, after_key_create) as the store reaches it.
 */
public interface Consumer {
    void accept(Object step);
}

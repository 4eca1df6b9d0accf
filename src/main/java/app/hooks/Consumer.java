package app.hooks;

/**
 * Test hooks of the identity store: accept is told each named step (before_initial_commit,
 * after_initial_commit, before_key_create, after_key_create) as the store reaches it. A Function1
 * of the step, like the other renamed Function1 names.
 */
public interface Consumer extends functions.Consumer {
}

/*
 * Single shared SessionHandle instance that adds no members of its own.
 */
package app.ime.session;

public final class NoopSession extends SessionHandle {
    public static final NoopSession INSTANCE = new NoopSession();
}

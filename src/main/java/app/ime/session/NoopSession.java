package app.ime.session;

/**
 * Shared single instance that adds nothing to Defaults.
 */
public final class NoopSession extends Defaults {
    public static final NoopSession INSTANCE = new NoopSession();
}

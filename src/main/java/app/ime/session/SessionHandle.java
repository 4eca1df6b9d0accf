package app.ime.session;

/**
 * What the key-dispatch lock found before a delete: NoopSession (a selection to replace) or
 * CodeUnitsBefore (how many UTF-16 units to delete before the caret).
 */
public abstract class SessionHandle {
}

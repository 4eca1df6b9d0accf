package app.customer;

/**
 * A lookup outcome; see Result. Ready and FailedResult both extend it, so every name of the
 * outcome accepts both.
 */
public abstract class Listener extends LookupResult {
}

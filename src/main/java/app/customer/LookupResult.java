package app.customer;

/**
 * A lookup outcome; see Result.
 */
public abstract class LookupResult extends LoadResult {
}

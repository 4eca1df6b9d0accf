package app.customer;

/**
 * The outcome of a commerce lookup as the panels receive it: either Ready (a value and the
 * candidate it belongs to) or FailedResult (a status code). LoadResult, LookupResult and Listener
 * are the same outcome under the names its callers use.
 */
public abstract class Result {
}

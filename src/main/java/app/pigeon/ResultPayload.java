/*
 * Plain mutable carrier of a string key and a nullable boxed long, sent as a success result.
 */
package app.pigeon;

public final class ResultPayload {
    public String key;
    public Long value;
}

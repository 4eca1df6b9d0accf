package app.result;

/** The tag values attached to a capture record. */
public interface Payload {
    Object getTag(String key);
}

package functions;

/**
 * Receives the outcome of one customer lookup: the page, or null and the error code. It is a
 * two-argument function, so error adapters can call it as one.
 */
public interface ResultCallback extends jb.p_2 {
    default void onResult(Object page, String error) {
        invoke(page, error);
    }
}

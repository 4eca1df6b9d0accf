/*
 * Contract for logging a message, optionally with an attached throwable.
 */
package app.logging;

public interface Logger2 {

    void log(String message);

    void log(String message, Throwable throwable);
}

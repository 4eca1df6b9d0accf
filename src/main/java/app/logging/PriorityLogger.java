/*
 * Adds overloads of the Logger2 calls that take an integer priority.
 */
package app.logging;

public interface PriorityLogger extends Logger2 {
    void log(int priority, String message);

    void log(int priority, String message, Throwable throwable);
}

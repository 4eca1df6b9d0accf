/* R8 outline helper: Kotlin error/check/require throw helpers. */
package app.state;

import android.util.Log;

/**
 * The outlined throw helpers of the minified code. Each call site ends its branch here: requires
 * and argument checks throw IllegalArgumentException, state checks IllegalStateException. A
 * message of Kotlin's require ("Failed requirement.", "Required value was null.") always gives
 * IllegalArgumentException, whatever the helper's name. logMissing and logFallback only log.
 */
public final class Logger2 {
    private static final String TAG = "Octopus";

    /**
     * The lambda group merged under this name: the listener events of the media player's listener
     * sets (ListenerHolder.register(-1, new Logger2(28)), EventSink.emit(snapshot, 1013,
     * new Logger2(3))). kind names the listener callback the event stands for.
     */
    public final int kind;

    private Logger2() {
        this.kind = -1;
    }

    public Logger2(int kind) {
        this.kind = kind;
    }

    /**
     * Matches the exact messages that Kotlin's require and requireNotNull fail with, so those
     * failures keep their IllegalArgumentException type even when they reach a state-check helper.
     */
    private static boolean isRequirement(String message) {
        return "Failed requirement.".equals(message) || "Required value was null.".equals(message);
    }

    /**
     * For example, state("Check failed.") gives IllegalStateException and state("Required value
     * was null.") gives IllegalArgumentException; a null message gives IllegalStateException,
     * because equals on a literal is false for null.
     */
    private static RuntimeException state(String message) {
        return isRequirement(message) ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Unlike state, this applies no message test: every text, even "Check failed.", becomes
     * IllegalArgumentException.
     */
    private static RuntimeException argument(String message) {
        return new IllegalArgumentException(message);
    }

    // State checks and errors.

    public static void error(String message) {
        // Each helper in this group is void but only ends by throwing, so code after a call is
        // never reached.
        throw state(message);
    }

    public static void e(String message) {
        throw state(message);
    }

    public static void fail(String message) {
        throw state(message);
    }

    public static void warn(String message) {
        throw state(message);
    }

    public static void logError(String message) {
        throw state(message);
    }

    public static void report(String message) {
        throw state(message);
    }

    public static void illegalState(String message) {
        throw state(message);
    }

    /**
     * String.valueOf turns a null message into the text "null", which then becomes an
     * IllegalStateException.
     */
    public static void illegalState(Object message) {
        throw state(String.valueOf(message));
    }

    public static void stateError(String message) {
        throw state(message);
    }

    public static void failState(String message) {
        throw state(message);
    }

    public static void raiseIllegalState(String message) {
        throw state(message);
    }

    public static void reportIllegalState(String message) {
        throw state(message);
    }

    public static void logDebug(String message) {
        throw state(message);
    }

    public static void logWarning(String message) {
        throw state(message);
    }

    public static void reportMissing(String message) {
        throw state(message);
    }

    public static void reportFault(String message) {
        throw state(message);
    }

    public static void reportError(String message) {
        throw state(message);
    }

    public static void log(String message) {
        throw state(message);
    }

    public static void info(String message) {
        throw state(message);
    }

    public static void debug(String message) {
        throw state(message);
    }

    public static void fatal(String message) {
        throw state(message);
    }

    public static void raise(String message) {
        throw state(message);
    }

    public static void failMissing(String message) {
        throw state(message);
    }

    public static void failCheck(String message) {
        throw state(message);
    }

    /**
     * This overload skips the message mapping and always throws IllegalStateException with
     * Kotlin's check text.
     */
    public static void failCheck() {
        throw new IllegalStateException("Check failed.");
    }

    public static void failExpectation(String message) {
        throw state(message);
    }

    public static void logIoError(String message) {
        throw state(message);
    }

    public static void logUnexpected() {
        throw new IllegalStateException("Check failed.");
    }

    /**
     * A fixed message for a branch the call site marks as impossible; it is always an
     * IllegalStateException.
     */
    public static void unreachable() {
        throw new IllegalStateException("Unreachable branch.");
    }

    /** Rethrows the exception, wrapped when it is checked. */
    public static void log(Exception exception) {
        // A RuntimeException is rethrown unchanged, so it keeps its own type and stack trace.
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }
        // A checked exception cannot be thrown undeclared, so it travels as the cause of an
        // IllegalStateException.
        throw new IllegalStateException(exception);
    }

    // Argument checks.

    public static void illegalArgument(String message) {
        throw argument(message);
    }

    public static void failRequirement(String message) {
        throw argument(message);
    }

    public static void failArgument(String message) {
        throw argument(message);
    }

    public static void argumentError(String message) {
        throw argument(message);
    }

    public static void reject(String message) {
        throw argument(message);
    }

    public static void raiseIllegalArgument(String message) {
        throw argument(message);
    }

    public static void reportIllegalArgument(String message) {
        throw argument(message);
    }

    /**
     * The message goes unchanged into NullPointerException, with no requirement test.
     */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void logUnsupported() {
        throw new UnsupportedOperationException();
    }

    // Argument, header, copy and index failures.

    public static void reportInvalidArgument(String message) {
        throw argument(message);
    }

    public static void reportInvalidHeader(String message) {
        throw argument(message);
    }

    /**
     * This is the only helper here that throws a checked exception, so each caller must declare or
     * catch IOException.
     */
    public static void reportCopyFailure(String message) throws java.io.IOException {
        throw new java.io.IOException(message);
    }

    public static void reportIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike the other helpers, this one returns normally when condition is true; when it is false
     * the message is used as it stands, so even requirement text gives IllegalStateException here.
     */
    public static void ensure(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    // Only logged.

    public static void logMissing() {
        // This writes a fixed warning under TAG and returns, so the caller goes on with its
        // fallback value.
        Log.w(TAG, "missing or mistyped value");
    }

    /**
     * This warns and returns normally, so the unhandled case never stops the caller.
     */
    public static void logFallback() {
        Log.w(TAG, "unhandled case");
    }
}

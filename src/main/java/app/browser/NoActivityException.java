/*
 * Unchecked exception for launching a URL without a foreground activity; getMessage returns its
 * fixed message field.
 */
package app.browser;

public final class NoActivityException extends RuntimeException {
    public final String code = "NO_ACTIVITY";
    public final String message = "Launching a URL requires a foreground activity.";

    @Override
    public final String getMessage() {
        return this.message;
    }
}

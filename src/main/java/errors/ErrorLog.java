package errors;

import app.octopus.AccountException;

/**
 * Raises a lookup failure under its error code, e.g. "LOOKUP_INVALID_RESPONSE", as an
 * AccountException the panels show by its reason.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String code) {
        ErrorLog.<RuntimeException>raise(new AccountException(code));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable error) throws T {
        throw (T) error;
    }
}

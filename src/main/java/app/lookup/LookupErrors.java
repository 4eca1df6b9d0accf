package app.lookup;

import app.octopus.AccountException;

/** Fails the lookup in progress with a lookup status code. */
public final class LookupErrors {
    private LookupErrors() {
    }

    /**
     * Throws AccountException(code), which LookupHandler answers as that status. The exception
     * leaves unchecked, so callers need no throws clause.
     */
    public static void report(String code) {
        throw LookupErrors.<RuntimeException>rethrow(new AccountException(code));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

// Adapter for Tink's keyset-reading throw helper (an R8 outline) under the code's name: error(msg)
// never returns; it throws GeneralSecurityException with the message, as Tink does for an empty or
// corrupted keyset.
package app.tinklog;

import java.security.GeneralSecurityException;

public final class KeysetLog {
    private KeysetLog() {
    }

    public static void error(String message) {
        throw KeysetLog.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

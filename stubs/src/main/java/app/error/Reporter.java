// Adapter for Tink's GeneralSecurityException throw helpers (R8 outlines) under the code's name: the
// calls are followed by "throw null" / "return null" in the code because these never return; each
// throws GeneralSecurityException with the message (warnFor appends the class name).
package app.error;

import java.security.GeneralSecurityException;

public final class Reporter {
    private Reporter() {
    }

    public static void warn(String message) {
        throw Reporter.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void warnFor(Class type, String message) {
        throw Reporter.<RuntimeException>sneakyThrow(new GeneralSecurityException(message + type.getName()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

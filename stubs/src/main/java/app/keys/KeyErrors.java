// Stand-in for Tink's parameter builder failure: throws GeneralSecurityException.
package app.keys;

import java.security.GeneralSecurityException;

public final class KeyErrors {
    private KeyErrors() {
    }

    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}

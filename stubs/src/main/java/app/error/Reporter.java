// Adapter for Tink's internal warning logger under the code's name.
package app.error;

import java.util.logging.Logger;

public final class Reporter {
    private static final Logger LOGGER = Logger.getLogger("com.google.crypto.tink.KeysetHandle");

    private Reporter() {
    }

    public static void warn(String message) {
        LOGGER.warning(message);
    }

    public static void warnFor(Class type, String message) {
        LOGGER.warning(message + type.getName());
    }
}

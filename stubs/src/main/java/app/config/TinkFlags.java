// Adapter for Tink's internal configuration flags under the code's name: validateKeysetsOnParsing
// (an AtomicBoolean, off as in Tink).
package app.config;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TinkFlags {
    public static final TinkFlags instance = new TinkFlags();
    public final Object validateKeysetsOnParsing = new AtomicBoolean(false);
}

package store;

import java.util.Collections;
import java.util.Set;

/**
 * The per-session cache of a panel (CustomerData.cache): the detail it currently shows and the
 * keys it holds. A panel clears it before it asks for a new detail, so nothing of the old one is
 * reused for the answer.
 */
public final class Cache {
    public Object current;
    public Set keys = Collections.emptySet();
}

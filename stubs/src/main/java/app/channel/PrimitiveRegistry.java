// Adapter for Tink's PrimitiveRegistry under the code's name: primitive wrappers by primitive class.
package app.channel;

import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap wrappers = new HashMap();
}

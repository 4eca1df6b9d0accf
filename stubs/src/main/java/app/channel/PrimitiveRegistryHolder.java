// Adapter for Tink's MutablePrimitiveRegistry under the code's name: the global primitive registry.
package app.channel;

import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistryHolder {
    public static final PrimitiveRegistryHolder globalInstance = new PrimitiveRegistryHolder();
    public final AtomicReference<PrimitiveRegistry> registry = new AtomicReference<>(new PrimitiveRegistry());
}

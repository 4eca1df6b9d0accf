// Adapter for Tink's primitive factory lambda (kind 5) under the code's name: the registry and the
// wrapper that a keyset's primitives are made with.
package app.analysis;

public final class DeferredCall {
    public final int kind;
    public final Object registry;
    public final Object wrapper;

    public DeferredCall(int kind, Object registry, Object wrapper) {
        this.kind = kind;
        this.registry = registry;
        this.wrapper = wrapper;
    }
}

// Adapter for an injected lazy value (dagger.Lazy / javax.inject.Provider) under the code's name:
// get() gives the value.
package app.inject;

public interface LazyValue extends javax.inject.Provider {
}

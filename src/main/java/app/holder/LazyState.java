/*
 * Bundles camera metadata, a config source and one LazyValue; getLazyValue casts whatever that
 * LazyValue yields to Service.
 */
package app.holder;

import app.analysis.ValueFactory;

import app.camera.CameraMetadata;

import app.core.Service;

import app.lazy.LazyValue;

import app.media.ConfigSource;

public final class LazyState {
    public final CameraMetadata store;
    public final ConfigSource config;
    public final LazyValue lazyValue;

    public LazyState(CameraMetadata store, ConfigSource config) {
        super();
        this.store = store;
        this.config = config;
        // Built after store and config are assigned, so the factory receives a holder whose two
        // fields are already set.
        this.lazyValue = new LazyValue(new ValueFactory(7, this));
    }

    public final Service getLazyValue() {
        return (Service) this.lazyValue.getValue();
    }
}

package app.plugin;

import app.analysis.Producer;

import app.bridge.DataUtils;

import app.core.Binding;
import app.core.Registry;
import app.core.Service;

/**
 * The registration runs once, when the class is initialized. instance is volatile for cross-thread
 * visibility.
 */
public abstract class PluginRegistry {
    public static volatile Service instance;

    static {
        // Registers the producer under the default dispatcher key.
        Registry.INSTANCE.entries.register(DataUtils.getDefaultDispatcher(), new Binding(1, new Producer(3)));
    }
}

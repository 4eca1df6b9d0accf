/*
 * Holds one process-wide Service in a volatile static field, and when the class loads it registers
 * a Binding that wraps Producer(2) under the default dispatcher key. Callers must assign instance
 * first, because getInstance throws while the field is null.
 */
package app.holder;

import app.analysis.Producer;

import app.bridge.DataUtils;

import app.core.Binding;
import app.core.Registry;
import app.core.Service;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentRegistry {
    public static volatile Service instance;

    static {
        // Registers the producer under the default dispatcher key.
        Registry.INSTANCE.entries.register(DataUtils.getDefaultDispatcher(), new Binding(1, new Producer(2)));
    }

    public static final Service getInstance() {
        Service all = instance;
        if (all != null) {
            return all;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("all");
            throw null;
        }
    }
}

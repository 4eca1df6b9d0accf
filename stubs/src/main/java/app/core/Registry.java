// Stand-in for CameraX's QuirkSettingsHolder (the app names it app.core.Registry): the device quirk set
// that observers registered through INSTANCE.entries receive on their executor, at once and on each
// change. On this machine no device quirk applies, so the set starts empty.
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Registry {
    public static final Registry INSTANCE = new Registry();

    public final Entries entries = new Entries();

    private Registry() {
    }

    public static final class Entries {
        private final List<Object[]> observers = new ArrayList<>();
        private Service current = new Service(new ArrayList<>());

        public synchronized void register(Executor executor, Binding binding) {
            observers.add(new Object[]{executor, binding});
            final Service quirks = current;
            executor.execute(() -> binding.onChanged(quirks));
        }

        public synchronized void set(Service quirks) {
            current = quirks;
            for (Object[] observer : observers) {
                final Binding binding = (Binding) observer[1];
                ((Executor) observer[0]).execute(() -> binding.onChanged(quirks));
            }
        }
    }
}

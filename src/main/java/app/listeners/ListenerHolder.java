package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Listeners of one source. register(flag, event) hands the event with its flag (-1 for none) to
 * every listener, in the order they were added.
 */
public final class ListenerHolder {
    public final CopyOnWriteArrayList<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

    public void add(BiConsumer<Integer, Object> listener) {
        listeners.add(listener);
    }

    public void register(int flag, Object event) {
        for (BiConsumer<Integer, Object> listener : listeners) {
            listener.accept(flag, event);
        }
    }
}

// Stand-in for the observer wrapper that CameraX's QuirkSettingsHolder keeps per registration (the app
// names it app.core.Binding; kind 1 hands each quirk set to a consumer).
package app.core;

import java.util.function.Consumer;

public final class Binding {
    public final int kind;
    public final Consumer<Object> consumer;

    public Binding(int kind, Consumer<Object> consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    public void onChanged(Object quirks) {
        consumer.accept(quirks);
    }
}

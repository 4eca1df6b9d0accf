package app.analysis;

import app.core.Service;

/**
 * The observer that the device-quirk holders register at class initialization (lambda group kinds 2
 * and 3): each set of quirks it receives becomes the holder's instance — kind 2
 * app.holder.ComponentRegistry, kind 3 app.plugin.PluginRegistry.
 */
public final class Producer implements java.util.function.Consumer<Object> {
    public final int kind;

    public Producer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object quirks) {
        if (kind == 2) {
            app.holder.ComponentRegistry.instance = (Service) quirks;
        } else {
            app.plugin.PluginRegistry.instance = (Service) quirks;
        }
    }
}

package app.restore;

import app.ime.ImePlugin;

import java.util.Collections;

/**
 * Posted by ImePlugin when the activity is opened with a host share request: kind 2 tells the Dart
 * side, over the control channel, that a request is waiting, so that it calls
 * consumeDalbeRelRequest. Nothing is sent once the plugin has been attached again or detached since
 * the task was posted, nor before Dart has registered its handler generation.
 */
public final class ScrollRestoreTask implements Runnable {
    public final int generation;
    public final ImePlugin plugin;
    public final int kind;

    public ScrollRestoreTask(int generation, ImePlugin plugin, int kind) {
        this.generation = generation;
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImePlugin plugin = this.plugin;
        if (plugin.attachCounter.get() != generation || plugin.channel == null) {
            return;
        }
        Object handlerGeneration = plugin.shareGeneration.get();
        if (handlerGeneration == null) {
            return;
        }
        plugin.channel.invokeMethod("onDalbeRelRequest", Collections.singletonMap("generation", handlerGeneration), null);
    }
}

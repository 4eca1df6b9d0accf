package app.keyboard;

import app.platform.PluginUtils;

/**
 * Load states of a panel section besides ReadyState: EMOJI not loaded yet, NUMERIC loading,
 * PLAIN failed (the names are the original constant names).
 */
public final class SuggestionMode extends PluginUtils {
    public static final SuggestionMode EMOJI = new SuggestionMode("idle");
    public static final SuggestionMode NUMERIC = new SuggestionMode("loading");
    public static final SuggestionMode PLAIN = new SuggestionMode("failed");

    public final String name;

    private SuggestionMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

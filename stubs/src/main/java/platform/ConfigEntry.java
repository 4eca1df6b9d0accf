// Stand-in for the Flutter embedding's SettingsChannel.ConfigurationQueue entry: a settings
// message generation and the display metrics sent with it.
package platform;

public final class ConfigEntry {
    public final int generation;
    public final Object displayMetrics;

    public ConfigEntry(int generation, Object displayMetrics) {
        this.generation = generation;
        this.displayMetrics = displayMetrics;
    }
}

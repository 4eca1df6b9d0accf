package app.plugin;

public class PluginUtils {
}

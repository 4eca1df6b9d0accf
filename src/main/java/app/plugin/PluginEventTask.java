package app.plugin;

public class PluginEventTask {
}

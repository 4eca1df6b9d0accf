package plugins;

public class PluginBinding {
}

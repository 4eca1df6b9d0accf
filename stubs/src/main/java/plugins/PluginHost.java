package plugins;

public class PluginHost {
}

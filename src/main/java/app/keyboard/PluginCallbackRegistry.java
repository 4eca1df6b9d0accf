package app.keyboard;

public class PluginCallbackRegistry {
}

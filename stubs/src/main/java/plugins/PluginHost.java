// Stand-in for the Flutter plugin host singleton that KeyboardPanel.instance names (low confidence);
// the app never sets or reads it, so the class has no members.
package plugins;

public final class PluginHost {
}
